/*
 * Lists and reads class-path resources through the current class loader, so the results follow a
 * hot deploy. The leading '/' of a path is cut off because class loader resource names have none.
 */
package org.daltenia.jsfserver.util;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.daltenia.jsfserver.managedbean.HotDeployManager;
import org.daltenia.util.file.FileManager;

/**
 * Reads resources from the application's class path. Resource paths start with '/'.
 */
public class WebResourceClassloaderReader {

	/**
	 * Names of the files directly in the directory, from every directory and jar of the class path
	 * that holds it; an empty set where none does.
	 */
	public static Set<String> getFilesInPathDirectory(String path) {
		try {
			String directory = path.substring(1);
			// The trailing '/' makes the prefix test match only entries inside the folder: /a/b
			// becomes a/b/, and / gives the empty name of the root.
			if (!directory.isEmpty() && !directory.endsWith("/"))
				directory += "/";
			// Sorted, and a name found in several roots is listed once.
			Set<String> result = new TreeSet<>();
			Enumeration<URL> urls = HotDeployManager.currentClassLoader().getResources(directory);
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				if ("jar".equals(url.getProtocol())) {
					JarURLConnection connection = (JarURLConnection) url.openConnection();
					// Without caching, the JarFile belongs to this connection alone, so closing it
					// does not close one that other readers share.
					connection.setUseCaches(false);
					try (JarFile jar = connection.getJarFile()) {
						for (JarEntry entry : Collections.list(jar.entries())) {
							String name = entry.getName();
							// For directory a/, the entry a/x.xml yields x.xml, while a/ itself,
							// a/sub/ and a/sub/x.xml are skipped.
							if (name.startsWith(directory) && name.length() > directory.length()
									&& name.indexOf('/', directory.length()) < 0)
								result.add(name.substring(directory.length()));
						}
					}
				} else {
					// Folders on disk contribute only regular files, not sub folders.
					for (File file : FileManager.getFilesOfDirectory(new File(url.toURI()).getPath()))
						result.add(file.getName());
				}
			}
			return result;
		} catch (Throwable t) {
			throw new Error(t);
		}
	}

	public static String readUTF8FileIntoString(String path, boolean withError) {
		byte[] data = readFileIntoByteArray(path, withError);
		return data == null ? null : new String(data, StandardCharsets.UTF_8);
	}

	public static byte[] readFileIntoByteArray(String path) {
		return readFileIntoByteArray(path, true);
	}

	private static byte[] readFileIntoByteArray(String path, boolean withError) {
		// For an unknown resource getResource returns null and the call on it fails into the
		// catch, so withError decides between an Error and null.
		try (InputStream stream = HotDeployManager.currentClassLoader().getResource(path.substring(1)).openStream()) {
			return stream.readAllBytes();
		} catch (Throwable t) {
			if (withError)
				throw new Error("Problem reading resource " + path, t);
			return null;
		}
	}
}
