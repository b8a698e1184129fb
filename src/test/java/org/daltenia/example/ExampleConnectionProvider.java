/*
 * Opens connections to a named in-memory H2 database, wrapping any failure in an Error since the
 * method declares no checked exception.
 */
package org.daltenia.example;

import java.sql.Connection;
import java.util.Properties;

import org.daltenia.jsfserver.streamstore.IJDBCConnectionProvider;

/**
 * The example application's connection provider, named in its system.xml: an in-memory H2
 * database.
 */
public class ExampleConnectionProvider implements IJDBCConnectionProvider {

	@Override
	public Connection createConnection() {
		try {
			return new org.h2.Driver().connect("jdbc:h2:mem:example", new Properties());
		} catch (Throwable t) {
			throw new Error(t);
		}
	}
}
