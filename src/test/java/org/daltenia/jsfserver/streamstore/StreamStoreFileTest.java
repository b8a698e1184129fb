/*
 * Tests StreamStoreFile against a temporary folder. Streams are kept per tenant in files, names
 * are normalised, class-path resources fill in for streams without a file, and withError chooses
 * between an Error and a null or empty result. The tenant is a thread-local setting, so each test
 * resets it.
 */
package org.daltenia.jsfserver.streamstore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.daltenia.jsfserver.util.useraccess.TenantAccessMgr;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StreamStoreFileTest {

	@TempDir
	Path m_directory;

	StreamStoreFile m_store = new StreamStoreFile();

	@AfterEach
	void resetTenant() {
		// null makes getCurrentTenant return "undefined" again, so no tenant carries over into the
		// next test on this thread.
		TenantAccessMgr.setCurrentTenant(null);
	}

	private File file(String path) {
		return m_directory.resolve("store").resolve(path).toFile();
	}

	@Test
	void storeKeepsStreamsPerTenant() {
		// The root is canonicalised, so other/.. vanishes, and it ends in '/'.
		m_store.init(m_directory + "/other/../store");
		assertEquals(file("").getAbsolutePath() + "/", m_store.getRootDirectory());

		m_store.writeUTF8("forms/a.xml", "<a/>", true);
		// The backslash is turned into '/', so b.bin lands in forms next to a.xml.
		m_store.writeData("forms\\b.bin", new byte[] { 1, 2 }, true);
		TenantAccessMgr.setCurrentTenant("acme");
		m_store.writeUTF8("forms/deep/c.xml", "<acme/>", true);

		// Tenants other than "undefined" get a TENANT_ folder below the root, created together
		// with its sub folders.
		assertTrue(file("TENANT_acme/forms/deep/c.xml").isFile());
		assertEquals("<acme/>", m_store.readUTF8("forms/deep/c.xml", true));
		// acme does not see a.xml, which the "undefined" tenant wrote.
		assertFalse(m_store.checkIfStreamExists("forms/a.xml", true));
		m_store.removeStream("forms/deep/c.xml", true);
		// Removing the last stream also removes the folders it leaves empty, up to the tenant
		// folder.
		assertFalse(file("TENANT_acme").exists());

		TenantAccessMgr.setCurrentTenant("undefined");
		assertEquals("<a/>", m_store.readUTF8("forms/a.xml", true));
		assertArrayEquals(new byte[] { 1, 2 }, m_store.readData("forms/b.bin", true));
		assertTrue(m_store.checkIfStreamExists("forms/a.xml", true));
		assertEquals(List.of("a.xml", "b.bin"), m_store.getContainedStreams("forms", true));
		// Only forms remains at the root because TENANT_acme was removed above.
		assertEquals(List.of("forms"), m_store.getContainedFolders("", true));
		m_store.removeStream("forms/a.xml", true);
		assertEquals(List.of("b.bin"), m_store.getContainedStreams("forms", true));
	}

	@Test
	void classPathStreamsFillInForMissingFiles() throws Exception {
		m_store.init(m_directory.resolve("store").toString());
		// example/shipped.xml also exists as a class-path resource; the written file takes
		// precedence over it.
		m_store.writeUTF8("example/shipped.xml", "<written/>", true);
		m_store.writeUTF8("example/written.xml", "<written/>", true);
		// Names from files and resources are merged, and shipped.xml appears once.
		assertEquals(List.of("shipped.xml", "written.xml"), m_store.getContainedStreams("example", true));
		assertEquals("<written/>", m_store.readUTF8("example/shipped.xml", true));

		m_store.removeStream("example/shipped.xml", true);
		assertEquals("<shipped/>\n", m_store.readUTF8("example/shipped.xml", true));
		assertEquals("<shipped/>\n", new String(m_store.readData("example/shipped.xml", true), StandardCharsets.UTF_8));
		// Only a file counts as existing, not the class-path resource read above.
		assertFalse(m_store.checkIfStreamExists("example/shipped.xml", true));

		// The application's config may as well lie in a jar.
		File jar = m_directory.resolve("config.jar").toFile();
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
			// Explicit folder entries let the jar's class loader find the folder itself, which
			// getContainedStreams asks for.
			for (String entry : new String[] { "eclntjsfserver/", "eclntjsfserver/config/", "eclntjsfserver/config/jarred/" })
				out.putNextEntry(new ZipEntry(entry));
			out.putNextEntry(new ZipEntry("eclntjsfserver/config/jarred/j.xml"));
			out.write("<jarred/>".getBytes(StandardCharsets.UTF_8));
		}
		ClassLoader previous = Thread.currentThread().getContextClassLoader();
		// With the previous loader as parent, the other resources stay visible; the finally block
		// puts that loader back.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, previous)) {
			Thread.currentThread().setContextClassLoader(loader);
			// Stream folders map below eclntjsfserver/config on the class path, so jarred stands
			// for eclntjsfserver/config/jarred/.
			assertEquals(List.of("j.xml"), m_store.getContainedStreams("jarred", true));
			assertEquals("<jarred/>", m_store.readUTF8("jarred/j.xml", true));
		} finally {
			Thread.currentThread().setContextClassLoader(previous);
		}
	}

	@Test
	void failuresThrowOnlyWithError() throws Exception {
		m_store.init(m_directory.resolve("store").toString());
		assertNull(m_store.readUTF8("missing.xml", false));
		assertNull(m_store.readData("missing.bin", false));
		assertThrows(Error.class, () -> m_store.readUTF8("missing.xml", true));
		assertThrows(Error.class, () -> m_store.readData("missing.bin", true));

		// For a null folder the two listings differ without withError: the stream listing gives
		// null and the folder listing an empty list.
		assertNull(m_store.getContainedStreams(null, false));
		assertEquals(List.of(), m_store.getContainedFolders(null, false));
		assertThrows(Error.class, () -> m_store.getContainedFolders(null, true));

		// A file where a folder should be makes writing below it fail.
		m_store.writeUTF8("blocked", "", true);
		// Without withError the failure passes without notice.
		m_store.writeUTF8("blocked/a.xml", "<a/>", false);
		assertThrows(Error.class, () -> m_store.writeData("blocked/a.bin", new byte[0], true));
	}

	@Test
	void tenantIsIgnoredWithoutTenantManagement() {
		// The second argument false turns tenant folders off.
		m_store.init(m_directory.resolve("store").toString(), false);
		TenantAccessMgr.setCurrentTenant("acme");
		m_store.writeUTF8("a.xml", "<a/>", true);
		assertTrue(file("a.xml").isFile());
	}
}
