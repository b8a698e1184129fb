/*
 * Supplies JDBC connections on demand for the stream store code.
 */
package org.daltenia.jsfserver.streamstore;

import java.sql.Connection;

public interface IJDBCConnectionProvider {

	public Connection createConnection();
	
}
