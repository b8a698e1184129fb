package org.daltenia.jsfserver.state;

/**
 * This interface should be implemented by a Java Bean so that the state
 * manager is able to extract the complete state of the Java Bean. The content
 * is expected to be provided as a string that can be given back to the Java
 * bean (via applyState) to re-establish the state at a later point in time.
 */
public interface IStateMgmt {
	/**
	 * gets the state of the Java Bean provided as string (e.g. in XML format, JSON
	 * format, ...)
	 * 
	 * @return the state of the Java Bean as string
	 */
	public String extractState();

	/**
	 * sets the state of the Java Bean with data provided in string format (e.g. in
	 * XML format, JSON format, ...)
	 * 
	 * @param statestring the state as previously returned by extractState
	 */
	public void applyState(String statestring);
}
