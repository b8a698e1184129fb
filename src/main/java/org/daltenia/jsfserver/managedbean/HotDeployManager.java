/*
 * Supplies the class loader for application classes, taken per thread from the context class
 * loader, which tests replace to simulate a hot deploy.
 */
package org.daltenia.jsfserver.managedbean;

public class HotDeployManager {

	/**
	 * The class loader that application classes and resources come from. A hot deploy replaces
	 * it, so callers compare it to find out whether what they loaded is stale.
	 */
	public static ClassLoader currentClassLoader() {
		return Thread.currentThread().getContextClassLoader();
	}
}
