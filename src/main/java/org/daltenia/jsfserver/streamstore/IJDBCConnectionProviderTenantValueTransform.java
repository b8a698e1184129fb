/*
 * Maps tenant names to the values persisted for them, plus one fixed value.
 */
package org.daltenia.jsfserver.streamstore;

public interface IJDBCConnectionProviderTenantValueTransform {

		public String	getFixPersistentValueOfTenant ();
		
		public String   getPersistentValueOfTenant (String tenantName);
		
}
