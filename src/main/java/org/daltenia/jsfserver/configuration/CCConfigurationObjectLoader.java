/*
 * Instantiates configured classes by name through their no-argument constructor. It loads them
 * from the class loader that is current at the time of the call, so after a hot deploy the classes
 * come from the new loader. Any failure, from a missing class to a throwing constructor, gives
 * null, or an Error when withError is set.
 */
package org.daltenia.jsfserver.configuration;

import org.daltenia.jsfserver.managedbean.HotDeployManager;

/**
 * Creates the objects whose classes the configuration names, from the application's class loader.
 */
public class CCConfigurationObjectLoader {

	static CCConfigurationObjectLoader s_instance = new CCConfigurationObjectLoader();

	public static CCConfigurationObjectLoader instance() {
		return s_instance;
	}

	/**
	 * Creates the class through its no-argument constructor.
	 */
	public Object loadInstance(String className, boolean withError) {
		try {
			return Class.forName(className, true, HotDeployManager.currentClassLoader())
					.getDeclaredConstructor().newInstance();
		} catch (Throwable t) {
			if (withError)
				throw new Error(t);
			return null;
		}
	}
}
