/*
 * Extends the stream store with reading and writing raw byte arrays.
 */
package org.daltenia.jsfserver.streamstore;

public interface IStreamStoreWithBinary extends IStreamStore {

	public byte[] readData(String path, boolean withError);

	public void writeData(String path, byte[] data, boolean withError);

	
}
