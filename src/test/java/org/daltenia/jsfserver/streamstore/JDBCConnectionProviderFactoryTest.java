/*
 * Tests JDBCConnectionProviderFactory, which takes the provider class from system.xml through the
 * current class loader, caches the provider, and builds a new one once that loader changes. Each
 * test simulates hot deploys by installing a fresh context class loader, and the original loader
 * is restored afterwards.
 */
package org.daltenia.jsfserver.streamstore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;

import org.daltenia.example.ExampleConnectionProvider;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JDBCConnectionProviderFactoryTest {

	/**
	 * Already an IJDBCConnectionProvider2, so the factory hands it out without wrapping.
	 */
	public static class SchemaConnectionProvider implements IJDBCConnectionProvider2 {
		@Override
		public Connection createConnection() {
			return null;
		}

		@Override
		public String getDatabaseSchemaName() {
			return "PUBLIC";
		}
	}

	@TempDir
	Path m_directory;

	/**
	 * Captured when JUnit creates the instance, before any test swaps the loader.
	 */
	ClassLoader m_testClassLoader = Thread.currentThread().getContextClassLoader();

	@AfterEach
	void restoreClassLoader() {
		Thread.currentThread().setContextClassLoader(m_testClassLoader);
	}

	/**
	 * Makes a new class loader current, as a hot deploy does, that serves the given system.xml,
	 * or none for null.
	 */
	private void deploy(String systemXml) throws Exception {
		Path file = Files.createTempFile(m_directory, "system", ".xml");
		// A null URL makes the resource look missing.
		URL url = systemXml == null ? null : Files.writeString(file, systemXml).toUri().toURL();
		Thread.currentThread().setContextClassLoader(new ClassLoader(m_testClassLoader) {
			@Override
			public URL getResource(String name) {
				// The name has no leading '/' because WebResourceClassloaderReader strips it
				// before asking the loader.
				return "eclntjsfserver/config/system.xml".equals(name) ? url : super.getResource(name);
			}
		});
	}

	@Test
	void providerIsCreatedOnceAndAnewAfterHotDeploy() throws Exception {
		// The first call uses the system.xml of the test class path, which names
		// ExampleConnectionProvider.
		IJDBCConnectionProvider provider = JDBCConnectionProviderFactory.getProvider();
		assertInstanceOf(ExampleConnectionProvider.class, provider);
		assertSame(provider, JDBCConnectionProviderFactory.getProvider());

		deploy("<system jdbcconnectionprovider=\"" + ExampleConnectionProvider.class.getName() + "\"/>");
		// The class name is the same, but the class loader is new, so the cached provider is
		// replaced.
		assertNotSame(provider, JDBCConnectionProviderFactory.getProvider());
	}

	@Test
	void plainProvidersAreWrappedForProvider2() throws Exception {
		deploy("<system jdbcconnectionprovider=\"" + ExampleConnectionProvider.class.getName() + "\"/>");
		IJDBCConnectionProvider2 wrapped = JDBCConnectionProviderFactory.getProvider2();
		// A plain provider is wrapped in an IJDBCConnectionProvider2 whose schema name is null and
		// whose connections come from the wrapped provider.
		assertNull(wrapped.getDatabaseSchemaName());
		try (Connection connection = wrapped.createConnection()) {
			assertEquals("H2", connection.getMetaData().getDatabaseProductName());
		}

		deploy("<system jdbcconnectionprovider=\"" + SchemaConnectionProvider.class.getName() + "\"/>");
		IJDBCConnectionProvider2 provider2 = JDBCConnectionProviderFactory.getProvider2();
		assertSame(JDBCConnectionProviderFactory.getProvider(), provider2);
		assertEquals("PUBLIC", provider2.getDatabaseSchemaName());
	}

	@Test
	void missingOrWrongProviderIsAnError() throws Exception {
		// null leaves system.xml missing and <system/> lacks the attribute; both give the same
		// message.
		for (String systemXml : new String[] { null, "<system/>" }) {
			deploy(systemXml);
			Error error = assertThrows(Error.class, () -> JDBCConnectionProviderFactory.getProvider());
			assertEquals("JDBC connection provider is not defined in system.xml", error.getMessage());
		}
		deploy("<system jdbcconnectionprovider=\"org.daltenia.example.MissingProvider\"/>");
		Error error = assertThrows(Error.class, () -> JDBCConnectionProviderFactory.getProvider());
		// Two Error layers lie around the ClassNotFoundException.
		assertInstanceOf(ClassNotFoundException.class, error.getCause().getCause());
	}
}
