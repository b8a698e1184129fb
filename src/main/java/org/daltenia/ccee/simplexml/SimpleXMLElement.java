/*
 * Parses XML text with SAX into a tree of SimpleXMLElement objects and writes such a tree back as
 * XML text. parseXML keeps a stack of open elements under a nameless holder. Each start tag is
 * added to the content of the element on top of the stack and then pushed, each end tag pops it,
 * and text goes to the element on top. Attributes and content may be changed after parsing, for
 * example through setValue, and toXML then serialises the tree recursively.
 */
package org.daltenia.ccee.simplexml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An XML element with its attributes, in their original order, and its content.
 */
public class SimpleXMLElement {

	String m_name;

	/**
	 * Keyed by qualified name. The LinkedHashMap keeps document order, and setValue on an existing
	 * name replaces the value in its old position.
	 */
	Map<String, String> m_attributes = new LinkedHashMap<>();

	/**
	 * Text (String) and sub elements (SimpleXMLElement) in document order.
	 */
	List<Object> m_content = new ArrayList<>();

	SimpleXMLElement(String name) {
		m_name = name;
	}

	/**
	 * Parses XML text into its top element.
	 */
	public static SimpleXMLElement parseXML(String xml) {
		try {
			Deque<SimpleXMLElement> open = new ArrayDeque<>();
			// Nameless holder that only collects the root element, so the stack is never empty
			// while the handler adds to it.
			SimpleXMLElement top = new SimpleXMLElement(null);
			open.push(top);
			SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					SimpleXMLElement element = new SimpleXMLElement(qName);
					for (int i = 0; i < attributes.getLength(); i++)
						element.m_attributes.put(attributes.getQName(i), attributes.getValue(i));
					open.peek().m_content.add(element);
					open.push(element);
				}

				@Override
				public void endElement(String uri, String localName, String qName) {
					open.pop();
				}

				@Override
				public void characters(char[] ch, int start, int length) {
					// Only text inside the top element is kept.
					if (open.size() > 1)
						open.peek().m_content.add(new String(ch, start, length));
				}
			});
			return top.getSubElements().get(0);
		} catch (Throwable t) {
			// Any failure, including malformed XML, leaves as an unchecked Error with the cause
			// attached.
			throw new Error(t);
		}
	}

	public String getName() {
		return m_name;
	}

	public String getValue(String attribute) {
		return m_attributes.get(attribute);
	}

	public void setValue(String attribute, String value) {
		m_attributes.put(attribute, value);
	}

	public List<SimpleXMLElement> getSubElements() {
		List<SimpleXMLElement> result = new ArrayList<>();
		for (Object content : m_content) {
			if (content instanceof SimpleXMLElement)
				result.add((SimpleXMLElement) content);
		}
		return result;
	}

	public String toXML() {
		StringBuilder result = new StringBuilder("<" + m_name);
		for (Map.Entry<String, String> attribute : m_attributes.entrySet())
			result.append(" " + attribute.getKey() + "=\"" + escape(attribute.getValue()).replace("\"", "&quot;") + "\"");
		if (m_content.isEmpty())
			return result.append("/>").toString();
		result.append(">");
		for (Object content : m_content)
			result.append(content instanceof SimpleXMLElement ? ((SimpleXMLElement) content).toXML() : escape((String) content));
		return result.append("</" + m_name + ">").toString();
	}

	private static String escape(String text) {
		// Ampersands are replaced first so that the entities added afterwards are not escaped
		// again: a<b&c becomes a&lt;b&amp;c.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
