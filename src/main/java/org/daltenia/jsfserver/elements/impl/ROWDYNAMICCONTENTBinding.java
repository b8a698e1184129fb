/*
 * Holds the ComponentNode type: a tag name plus an ordered attribute map filled through
 * addAttribute.
 */
package org.daltenia.jsfserver.elements.impl;

import java.util.LinkedHashMap;
import java.util.Map;

public class ROWDYNAMICCONTENTBinding {

	/**
	 * One component of dynamic content: its tag name and its attributes, in the order they were
	 * first set.
	 */
	public static class ComponentNode {

		String m_tagName;

		Map<String, Object> m_attributes = new LinkedHashMap<>();

		public ComponentNode(String tagName) {
			m_tagName = tagName;
		}

		public void addAttribute(String name, Object value) {
			// Setting a name again replaces its value but keeps its first position; getAttributes
			// returns this same live map.
			m_attributes.put(name, value);
		}

		public String getTagName() {
			return m_tagName;
		}

		public Map<String, Object> getAttributes() {
			return m_attributes;
		}
	}
}
