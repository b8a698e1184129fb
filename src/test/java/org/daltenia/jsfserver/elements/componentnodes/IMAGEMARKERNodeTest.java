/*
 * Checks that IMAGEMARKERNode setters chain and record their attributes under the t:imagemarker
 * tag.
 */
package org.daltenia.jsfserver.elements.componentnodes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class IMAGEMARKERNodeTest {

	@Test
	void settersFillTheNode() {
		IMAGEMARKERNode node = new IMAGEMARKERNode().setId("m1").setWidth(200).setEnabled(false).setX("40").setWidth("300");
		Map<String, Object> expected = new LinkedHashMap<>();
		expected.put("id", "m1");
		// width keeps the place of its first setWidth but holds the last value; the int and the
		// boolean arrive as strings.
		expected.put("width", "300");
		expected.put("enabled", "false");
		expected.put("x", "40");
		assertEquals("t:imagemarker", node.getTagName());
		// Comparing the entry lists as text also checks their order, which Map.equals ignores.
		assertEquals(expected.entrySet().toString(), node.getAttributes().entrySet().toString());
	}
}
