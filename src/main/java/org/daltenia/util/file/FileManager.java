/*
 * Thin helpers over java.io.File and java.nio.file.Files for listing, reading, writing and
 * deleting files.
 */
package org.daltenia.util.file;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * File system access. Paths are used as given, without rewriting separators. Methods with
 * withError throw an Error on failure, or return null when withError is false.
 */
public class FileManager {

	public static List<File> getFilesOfDirectory(String directory) {
		return listDirectory(directory, false);
	}

	public static List<File> getDirectoriesOfDirectory(String directory) {
		return listDirectory(directory, true);
	}

	private static List<File> listDirectory(String directory, boolean directories) {
		List<File> result = new ArrayList<>();
		// listFiles returns null when the path is not a directory or cannot be read, which gives
		// an empty list.
		File[] files = new File(directory).listFiles();
		if (files == null)
			return result;
		for (File file : files) {
			if (directories ? file.isDirectory() : file.isFile())
				result.add(file);
		}
		return result;
	}

	/**
	 * Malformed UTF-8 is a failure, not replaced.
	 */
	public static String readUTF8File(String fileName, boolean withError) {
		try {
			// Read failures fall into the catch below as well, so withError governs them too.
			byte[] data = readFile(fileName, true);
			// A fresh decoder reports malformed input instead of replacing it, as new String
			// would.
			return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data)).toString();
		} catch (Throwable t) {
			if (withError)
				throw new Error(t);
			return null;
		}
	}

	public static void writeUTF8File(String fileName, String content, boolean withError) {
		writeFile(fileName, content.getBytes(StandardCharsets.UTF_8), withError);
	}

	public static byte[] readFile(String fileName, boolean withError) {
		try {
			return Files.readAllBytes(new File(fileName).toPath());
		} catch (Throwable t) {
			if (withError)
				throw new Error(t);
			return null;
		}
	}

	public static void writeFile(String fileName, byte[] data, boolean withError) {
		try {
			// Creates or truncates the file. A missing parent folder makes it fail;
			// ensureDirectoryForFileExists creates that folder.
			Files.write(new File(fileName).toPath(), data);
		} catch (Throwable t) {
			if (withError)
				throw new Error(t);
		}
	}

	public static boolean checkIfFileExists(String fileName) {
		// False for a directory of that name.
		return new File(fileName).isFile();
	}

	public static void ensureDirectoryForFileExists(String fileName) {
		// The absolute form gives a bare name such as a.xml the working directory as parent
		// instead of null.
		File parent = new File(fileName).getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
	}

	/**
	 * Deletes a file or an empty directory.
	 */
	public static void deleteFile(String fileName) {
		// The result is ignored, so a missing file, or a directory that still has entries, is left
		// without notice.
		new File(fileName).delete();
	}
}
