/*
 * Shared java.util.logging logger named org.daltenia, plus the levels used for information and
 * error output.
 */
package org.daltenia.util.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The framework's logger and the levels it logs with.
 */
public class CLog {

	public static final Logger L = Logger.getLogger("org.daltenia");

	public static final Level LL_INF = Level.INFO;

	public static final Level LL_ERR = Level.SEVERE;
}
