/*
 * Stores streams as files below a root directory, optionally inside a per-tenant subfolder, and
 * falls back to the read-only config resources when a stream is missing on disk. Every operation
 * builds its file name from buildRootDirectoryWS plus the given path, so init must be called first
 * to set the root. Reads and listings merge or fall back to StreamStoreConfigPath, while writes
 * and removals touch only the file system, so a written file shadows a config resource of the same
 * path. The withError flag chooses between logging and rethrowing as Error or returning a quiet
 * default.
 */
package org.daltenia.jsfserver.streamstore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.daltenia.jsfserver.util.useraccess.TenantAccessMgr;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.log.CLog;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * This stream store implementation is based on files stored in a file system.
 * 
 */
public class StreamStoreFile implements IStreamStoreWithBinary {

	/**
	 * Root directory after canonical conversion and file name encoding; tenant folders and stream
	 * paths are appended to it by plain concatenation.
	 */
	String m_rootDirectoryWS;
	/**
	 * Stays true when the one-argument init is used.
	 */
	boolean m_withTenantManagement = true;

	/**
	 * Fallback source for listings and reads of streams not present on disk.
	 */
	StreamStoreConfigPath m_streamStoreConfigPath = new StreamStoreConfigPath();
	
	public void init(String rootDirectoryWS) {
		CLog.L.log(CLog.LL_INF, "Initializing StreamStoreFile for root: " + rootDirectoryWS);
		rootDirectoryWS = ValueManager.convertFileNameToCanonical(rootDirectoryWS, true);
		m_rootDirectoryWS = ValueManager.encodeIntoValidFileName(
				rootDirectoryWS, true);
	}

	public void init(String rootDirectoryWS, boolean withTenantManagement) {
		CLog.L.log(CLog.LL_INF, "Initializing StreamStoreFile for root: " + rootDirectoryWS + ", with tenant management: " +withTenantManagement);
		rootDirectoryWS = ValueManager.convertFileNameToCanonical(rootDirectoryWS, true);
		m_rootDirectoryWS = ValueManager.encodeIntoValidFileName(
				rootDirectoryWS, true);
		m_withTenantManagement = withTenantManagement;
	}
	
	@Override
	public List<String> getContainedStreams(String path, boolean withError) {
		List<String> result = new ArrayList<>();
		try {
			// Backslashes become slashes so Windows-style paths join the root correctly.
			path = path.replace('\\', '/');
			String dirName = buildRootDirectoryWS() + path;

			List<File> files = FileManager.getFilesOfDirectory(dirName);
			for (File file: files) {
				result.add(file.getName());
			}
			
			// Passes true so a failure in the config listing reaches the catch below, where
			// withError decides; without error mode the whole call then returns null. Example:
			// disk holds b.xml and config holds a.xml and b.xml, the sorted result is [a.xml,
			// b.xml].
			m_streamStoreConfigPath.addContainedStreams(result, path, true);
			
			Collections.sort(result);
			
			return result;
		} catch (Throwable t) {
			if (withError) {
				CLog.L.log(CLog.LL_INF, "Problem reading contained streams of streamstore: path " + path);
				throw new Error(t);
			}
			return null;
		}
	}

	public String getRootDirectory() {
		return m_rootDirectoryWS;
	}
	
	@Override
	public List<String> getContainedFolders(String path, boolean withError) {
		try {
			path = path.replace('\\', '/');
			String dirName = buildRootDirectoryWS() + path;

			List<File> directories = FileManager.getDirectoriesOfDirectory(dirName);
			List<String> result = new ArrayList<>();
			for (File directory: directories) {
				result.add(directory.getName());
			}
			Collections.sort(result);
			return result;
		} catch (Throwable t) {
			if (withError) {
				CLog.L.log(CLog.LL_INF, "Problem reading contained folders of streamstore: path " + path);
				throw new Error(t);
			}
			// Unlike getContainedStreams, a failure here yields an empty list rather than null.
			return new ArrayList<>();
		}
	}

	@Override
	public String readUTF8(String path, boolean withError) {
		try {
			// The encoded path is used both for the disk lookup and for the config fallback.
			path = ValueManager.encodeIntoValidFileName(path, false);
			String fileName = buildRootDirectoryWS() + path;
			
			CLog.L.log(CLog.LL_INF, "StreamStoreFile readUTF8: " + fileName);
			
			if (FileManager.checkIfFileExists(fileName)) {
				return FileManager.readUTF8File(fileName, true);
			}
			else {
				// Not on disk: the config resource is tried, and its own withError handling
				// decides between null and Error.
				return m_streamStoreConfigPath.readUTF8(path, withError);
			}
		} catch (Throwable t) {
			if (withError) {
				CLog.L.log(CLog.LL_INF, "Problem reading streamstore: path " + path);
				throw new Error(t);
			}
			return null;
		}
	}

	@Override
	public void writeUTF8(
			String path, 
			String utf8, 
			boolean withError) {
		try {
			path = ValueManager.encodeIntoValidFileName(path, false);
			String fileName = buildRootDirectoryWS() + path;
			CLog.L.log(CLog.LL_INF, "StreamStoreFile writeUTF8: " + fileName);
			// Creates missing parent folders so a nested path can be written on first use.
			FileManager.ensureDirectoryForFileExists(fileName);
			FileManager.writeUTF8File(fileName, utf8, true);
		} catch (Throwable t) {
			if (withError) {
				CLog.L.log(CLog.LL_INF, "Problem writing to streamstore: path " + path);
				throw new Error(t);
			}
		}
	}

	@Override
	public byte[] readData(String path, boolean withError) {
		try {
			path = ValueManager.encodeIntoValidFileName(path, false);
			String fileName = buildRootDirectoryWS() + path;
			CLog.L.log(CLog.LL_INF, "StreamStoreFile readData: " + fileName);
			
			if (FileManager.checkIfFileExists(fileName)) {
				return FileManager.readFile(fileName, true);
			}
			else {
				return m_streamStoreConfigPath.readData(path, withError);
			}
			
		} catch (Throwable t) {
			if (withError) {
				CLog.L.log(CLog.LL_INF, "Problem reading streamstore: path " + path);
				throw new Error(t);
			}
			return null;
		}
	}

	@Override
	public void writeData(
			String path, 
			byte[] data, 
			boolean withError) {
		try {
			path = ValueManager.encodeIntoValidFileName(path, false);
			String fileName = buildRootDirectoryWS() + path;
			CLog.L.log(CLog.LL_INF, "StreamStoreFile writeData: " + fileName);
			FileManager.ensureDirectoryForFileExists(fileName);
			FileManager.writeFile(fileName, data, true);
		} catch (Throwable t) {
			if (withError) {
				CLog.L.log(CLog.LL_INF, "Problem writing to streamstore: path " + path);
				throw new Error(t);
			}
		}
	}

	@Override
	public void removeStream(String path, boolean withError) {
		try {
			path = ValueManager.encodeIntoValidFileName(path, false);
			String fileName = buildRootDirectoryWS() + path;
			CLog.L.log(CLog.LL_INF, "StreamStoreFile removeStream: " + fileName);
			FileManager.deleteFile(fileName);
			
			// remove parent directories within the root that became empty
			File f = new File(fileName);
			// Walks upward deleting each parent that is now empty; it stops at the first parent
			// whose encoded absolute path does not start with the root, or that still holds a
			// subdirectory or file. Example: removing the last file in x/y/ below the root deletes
			// y, then x if that is empty too.
			while (true) {
				File dir = f.getParentFile();
				String dirName = ValueManager.encodeIntoValidFileName(dir.getAbsolutePath(), true);
				if (dirName.startsWith(m_rootDirectoryWS) == false)
					return;
				List<File> subDirs = FileManager.getDirectoriesOfDirectory(dir.getAbsolutePath());
				if (subDirs.size() > 0)
					return;
				List<File> subFiles = FileManager.getFilesOfDirectory(dir.getAbsolutePath());
				if (subFiles.size() > 0)
					return;
				FileManager.deleteFile(dir.getAbsolutePath());
				f = dir;
			}		
		} catch (Throwable t) {
			if (withError) {
				CLog.L.log(CLog.LL_INF, "Problem writing to streamstore: path " + path);
				throw new Error(t);
			}
		}
	}

	@Override
	public boolean checkIfStreamExists(String path, boolean withError) {
		try {
			path = path.replace('\\', '/');
			String fileName = buildRootDirectoryWS() + path;
			// Only the file system is consulted; a stream available solely from the config
			// resources reports false.
			return FileManager.checkIfFileExists(fileName);
		} catch (Throwable t) {
			if (withError) {
				CLog.L.log(CLog.LL_INF, "Problem when checking if stream exsits: path " + path);
				throw new Error(t);
			}
			return false;
		}
	}

	private String buildRootDirectoryWS() {
		// Without tenant management all tenants share the root.
		if (m_withTenantManagement == false)
			return m_rootDirectoryWS;
		
		String tenant = TenantAccessMgr.getCurrentTenant();
		// The tenant value "undefined" also maps to the plain root.
		if ("undefined".equals(tenant))
			return m_rootDirectoryWS;
		
		// Example: tenant acme with root /data/store/ gives /data/store/TENANT_acme/.
		return m_rootDirectoryWS + "TENANT_" + tenant + "/";
	}
	
}
