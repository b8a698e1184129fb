/*
 * Holds one process-wide JDBC connection provider, created lazily from the class name configured
 * in system.xml and created again whenever the hot-deploy class loader changes. getProvider does
 * the creation under a lock with a second check, and getProvider2 adapts whatever it returns to
 * the schema-aware interface.
 */
package org.daltenia.jsfserver.streamstore;

import java.sql.Connection;

import org.daltenia.jsfserver.configuration.CCConfigurationObjectLoader;
import org.daltenia.jsfserver.managedbean.HotDeployManager;
import org.daltenia.jsfserver.util.SystemXml;
import org.daltenia.util.log.CLog;

public class JDBCConnectionProviderFactory {

	/**
	 * Cached provider; volatile so the unlocked first check sees a fully published instance.
	 */
	static volatile IJDBCConnectionProvider s_jdbcConnectionProvider = null;

	static Object SYNCHER = new Object();

	/**
	 * Class loader the cached provider was loaded with; a mismatch with the current one forces a
	 * reload.
	 */
	static volatile ClassLoader s_lastUsedClassLoader = null;

	/**
	 * Adapter that lets a plain provider serve as a schema-aware one, reporting no schema name.
	 */
	static class JDBCConnectionProviderWrapper2to1 implements IJDBCConnectionProvider2 {
		IJDBCConnectionProvider i_provider1;

		public JDBCConnectionProviderWrapper2to1(IJDBCConnectionProvider provider1) {
			i_provider1 = provider1;
		}

		@Override
		public Connection createConnection() {
			return i_provider1.createConnection();
		}

		@Override
		public String getDatabaseSchemaName() {
			return null;
		}
	}

	public static IJDBCConnectionProvider getProvider() {
		if (s_jdbcConnectionProvider == null
				|| s_lastUsedClassLoader != HotDeployManager.currentClassLoader()) {
			synchronized (SYNCHER) {
				// Checked again under the lock so that threads which waited here do not each
				// create another instance.
				if (s_jdbcConnectionProvider == null
						|| s_lastUsedClassLoader != HotDeployManager.currentClassLoader()) {
					CLog.L.log(CLog.LL_INF, "Creating JDBC Connection provider instance");
					String jdbcConnectionProviderClassName = SystemXml.getJdbcConnectionProvider();
					if (jdbcConnectionProviderClassName == null) {
						throw new Error("JDBC connection provider is not defined in system.xml");
					}
					CLog.L.log(CLog.LL_INF,
							"JDBC Connection provider class name is: " + jdbcConnectionProviderClassName);
					try {
						s_jdbcConnectionProvider = (IJDBCConnectionProvider) CCConfigurationObjectLoader.instance()
								.loadInstance(jdbcConnectionProviderClassName, true);
						// Recorded only after loading succeeds, so a failed attempt is retried on
						// the next call.
						s_lastUsedClassLoader = HotDeployManager.currentClassLoader();
					} catch (Throwable t) {
						CLog.L.log(CLog.LL_ERR, "Problem when creating JDBC connection provider " + t.toString());
						throw new Error(t);
					}
				}
			}
		}
		return s_jdbcConnectionProvider;
	}

	public static IJDBCConnectionProvider2 getProvider2() {
		IJDBCConnectionProvider result = getProvider();
		if (result != null) {
			if (result instanceof IJDBCConnectionProvider2) {
				return (IJDBCConnectionProvider2) result;
			} else {
				return new JDBCConnectionProviderWrapper2to1(result);
			}
		}
		return null;
	}
}
