/*
 * Static helpers that normalise file names as strings.
 */
package org.daltenia.util.valuemgmt;

import java.io.File;

public class ValueManager {

	/**
	 * The absolute path with symbolic links and "." or ".." resolved.
	 */
	public static String convertFileNameToCanonical(String fileName, boolean withError) {
		try {
			return new File(fileName).getCanonicalPath();
		} catch (Throwable t) {
			if (withError)
				throw new Error(t);
			return null;
		}
	}

	/**
	 * Turns each '\' into '/'. A directory name ends with exactly one '/', any other name with
	 * none.
	 */
	public static String encodeIntoValidFileName(String fileName, boolean isDirectory) {
		String result = fileName.replace('\\', '/');
		while (result.endsWith("/"))
			result = result.substring(0, result.length() - 1);
		// Example: a\b// becomes a/b as a file and a/b/ as a directory, because all trailing
		// slashes are removed before one is added back.
		return isDirectory ? result + "/" : result;
	}
}
