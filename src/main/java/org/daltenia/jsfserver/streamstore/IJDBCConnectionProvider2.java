/*
 * Adds a database schema name to a JDBC connection provider.
 */
package org.daltenia.jsfserver.streamstore;

public interface IJDBCConnectionProvider2 extends IJDBCConnectionProvider {

	public String	 getDatabaseSchemaName ();
	
}
