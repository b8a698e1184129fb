/*
 * Read-only fallback that serves stream store content from web resources on the class path under a
 * fixed config folder, appending the requested path to it. With withError false, failures are
 * swallowed and reads yield null; with true they are logged and rethrown as Error.
 */
package org.daltenia.jsfserver.streamstore;

import java.util.List;
import java.util.Set;

import org.daltenia.jsfserver.util.WebResourceClassloaderReader;
import org.daltenia.util.log.CLog;

public class StreamStoreConfigPath {

	public void addContainedStreams(List<String> result, String path, boolean withError) {
		try {
			String resourcePath = buildRootConfigPathWS() + path;
			Set<String> names = WebResourceClassloaderReader.getFilesInPathDirectory(resourcePath);
			for (String name : names) {
				// Skips names already in the list, so entries found on disk are not repeated.
				if (!result.contains(name))
					result.add(name);
			}
		} catch (Throwable t) {
			if (withError) {
				CLog.L.log(CLog.LL_INF, "Problem reading contained streams of streamstore: path " + path);
				throw new Error(t);
			}
		}
	}
	
	public String readUTF8(String path, boolean withError) {
		try {
			String resourcePath = buildRootConfigPathWS() + path;
			return WebResourceClassloaderReader.readUTF8FileIntoString(resourcePath, withError);
		} catch (Throwable t) {
			if (withError) {
				CLog.L.log(CLog.LL_INF, "Problem reading streamstore: path " + path);
				throw new Error(t);
			}
			return null;
		}
	}

	public byte[] readData(String path, boolean withError) {
		try {
			String resourcePath = buildRootConfigPathWS() + path;
			return WebResourceClassloaderReader.readFileIntoByteArray(resourcePath);
		} catch (Throwable t) {
			if (withError) {
				CLog.L.log(CLog.LL_INF, "Problem reading streamstore: path " + path);
				throw new Error(t);
			}
			return null;
		}
	}

	/**
	 * The requested path is appended directly, so "a/b.xml" becomes
	 * "/eclntjsfserver/config/a/b.xml".
	 */
	private String buildRootConfigPathWS() {
		return "/eclntjsfserver/config/";
	}
	
}
