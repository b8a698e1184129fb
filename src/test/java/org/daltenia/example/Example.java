/*
 * Walks through the library from an application's side and prints each step: the tenant-aware
 * stream store, the JDBC provider lookup from system.xml, a list with change index and listener,
 * an SVG recolouring and a component node. It needs a system.xml on the class path that names a
 * provider, and the class-path resource example/shipped.xml that step 1 reads with withError set.
 */
package org.daltenia.example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.List;
import java.util.logging.Level;

import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.daltenia.jsfserver.elements.componentnodes.IMAGEMARKERNode;
import org.daltenia.jsfserver.streamstore.IJDBCConnectionProvider2;
import org.daltenia.jsfserver.streamstore.JDBCConnectionProviderFactory;
import org.daltenia.jsfserver.streamstore.StreamStoreFile;
import org.daltenia.jsfserver.util.ArrayListWithChangeIndex;
import org.daltenia.jsfserver.util.IListWithChangeIndex;
import org.daltenia.jsfserver.util.IListWithChangeIndexListener;
import org.daltenia.jsfserver.util.useraccess.TenantAccessMgr;
import org.daltenia.util.image.SVGImageUpdateLibStreamline;
import org.daltenia.util.image.SVGImageUpdateResult;
import org.daltenia.util.log.CLog;

/**
 * Uses the library as an application would. Arguments: a folder for the stream store and an SVG
 * file.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Keeps the store's log lines out of the printed steps.
		CLog.L.setLevel(Level.WARNING);

		System.out.println("1. Stream store in " + args[0]);
		StreamStoreFile store = new StreamStoreFile();
		store.init(args[0]);
		// "undefined" is the tenant used when no tenant is set, so the first pass writes at the
		// store root and the second pass writes for acme.
		for (String tenant : new String[] { "undefined", "acme" }) {
			TenantAccessMgr.setCurrentTenant(tenant);
			store.writeUTF8("example/settings.xml", "<settings tenant=\"" + tenant + "\"/>", true);
			store.writeUTF8("example/notes.txt", "Notes of " + tenant, true);
			store.writeData("example/logo.bin", new byte[] { 1, 2, 3 }, true);
			System.out.println("   " + tenant + " streams: " + store.getContainedStreams("example", true));
		}
		// The loop left acme as the current tenant, so these reads see acme's streams.
		System.out.println("   acme settings.xml: " + store.readUTF8("example/settings.xml", true));
		System.out.println("   acme logo.bin: " + store.readData("example/logo.bin", true).length + " bytes");
		// No tenant wrote shipped.xml, so it comes from the class path; trim drops its trailing
		// line break.
		System.out.println("   acme shipped.xml: " + store.readUTF8("example/shipped.xml", true).trim());
		store.removeStream("example/notes.txt", true);
		System.out.println("   acme streams after removing notes.txt: " + store.getContainedStreams("example", true));

		System.out.println("2. JDBC connection provider");
		// With a plain provider named in system.xml, the result is a wrapper whose schema name is
		// null.
		IJDBCConnectionProvider2 provider = JDBCConnectionProviderFactory.getProvider2();
		try (Connection connection = provider.createConnection()) {
			System.out.println("   database: " + connection.getMetaData().getDatabaseProductName());
		}
		System.out.println("   schema name: " + provider.getDatabaseSchemaName());

		System.out.println("3. List with change index");
		ArrayListWithChangeIndex<String> list = new ArrayListWithChangeIndex<>();
		list.setListWithChangeIndexListener(new IListWithChangeIndexListener() {
			public void listChanged(IListWithChangeIndex<?> changed) {
				System.out.println("   changed: " + changed + ", change index " + changed.getChangeIndex());
			}

			public void listItemWasAdded(IListWithChangeIndex<?> changed, Object item) {
				System.out.println("   added: " + item);
			}

			public void listItemWasRemoved(IListWithChangeIndex<?> changed, Object item) {
				System.out.println("   removed: " + item);
			}
		});
		list.add("red");
		list.add("green");
		list.set(1, "blue");
		list.remove("red");
		list.add("white");
		// The list is then [blue, white]: red, then red and green, green replaced by blue, red
		// removed, white appended; the new order turns it round.
		list.reorderList(List.of("white", "blue"), true);
		System.out.println("   change index: " + list.getChangeIndex());

		System.out.println("4. SVG " + args[1]);
		SimpleXMLElement svg = SimpleXMLElement.parseXML(Files.readString(Path.of(args[1])));
		SVGImageUpdateResult result = new SVGImageUpdateLibStreamline().updateSVG(svg, null, "#1E90FF", 48, 48);
		System.out.println("   changed: " + result.getUpdateWasDone());
		// Prints null when updateSVG changed nothing.
		System.out.println(result.getSvg());

		System.out.println("5. Image marker node");
		// Width is given as an int and the flag as a boolean; the node stores them as strings, in
		// the order the setters ran.
		IMAGEMARKERNode node = new IMAGEMARKERNode().setId("marker").setImage("/images/plan.png").setWidth(200)
				.setX("40").setY("60").setEnabled(true);
		System.out.println("   " + node.getTagName() + " " + node.getAttributes());
	}
}
