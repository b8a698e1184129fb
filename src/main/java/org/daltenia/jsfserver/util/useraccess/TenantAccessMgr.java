/*
 * Keeps the tenant of each thread in a ThreadLocal, so code running on different threads can work
 * for different tenants.
 */
package org.daltenia.jsfserver.util.useraccess;

/**
 * Knows the tenant of the current thread.
 */
public class TenantAccessMgr {

	static ThreadLocal<String> s_currentTenant = new ThreadLocal<>();

	/**
	 * "undefined" while no tenant was set for this thread.
	 */
	public static String getCurrentTenant() {
		String tenant = s_currentTenant.get();
		// Setting null brings this default back.
		return tenant == null ? "undefined" : tenant;
	}

	/**
	 * Called by the application once the user's tenant is known, for example after its login.
	 */
	public static void setCurrentTenant(String tenant) {
		s_currentTenant.set(tenant);
	}
}
