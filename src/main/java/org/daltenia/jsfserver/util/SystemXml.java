/*
 * Reads single settings from the system.xml class-path resource of the current class loader.
 */
package org.daltenia.jsfserver.util;

import org.daltenia.ccee.simplexml.SimpleXMLElement;

/**
 * The settings of the application's system.xml, a class-path resource such as
 * &lt;system jdbcconnectionprovider="com.example.MyProvider"/&gt;.
 */
public class SystemXml {

	static final String SYSTEM_XML = "/eclntjsfserver/config/system.xml";

	/**
	 * The class name of the application's IJDBCConnectionProvider; null when not set.
	 */
	public static String getJdbcConnectionProvider() {
		// A missing resource gives null here instead of an error, while malformed XML still throws
		// from parseXML.
		String xml = WebResourceClassloaderReader.readUTF8FileIntoString(SYSTEM_XML, false);
		if (xml == null)
			return null;
		return SimpleXMLElement.parseXML(xml).getValue("jdbcconnectionprovider");
	}
}
