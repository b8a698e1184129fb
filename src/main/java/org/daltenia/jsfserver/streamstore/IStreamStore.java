package org.daltenia.jsfserver.streamstore;

import java.util.List;

/**
 * Implementations of this class are used to store configuration information
 * out of different data providers.
 * 
 * Methods MIGHT throw Error objects when called with withError = true (so when
 * checking for NULL on result, this OPTION of error should also be handled).
 */
public interface IStreamStore {

	/**
	 * Returns names below path, not full paths. With withError false, failures are swallowed, so
	 * null or an empty list may come back.
	 */
	public List<String> getContainedStreams(String path, boolean withError);
	
	public List<String> getContainedFolders(String path, boolean withError);
	
	public String readUTF8(String path, boolean withError);

	public void writeUTF8(String path, String xml, boolean withError);

	public void removeStream(String path, boolean withError);

	public boolean checkIfStreamExists(String path, boolean withError);
	
}
