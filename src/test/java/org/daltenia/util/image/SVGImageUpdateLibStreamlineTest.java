/*
 * Checks that SVGImageUpdateLibStreamline recolours "#000000" fill and stroke values to a given
 * colour and writes the new width and height onto the root. The result is re-serialised, and the
 * text is compared exactly, including escaped text. No update happens when the root fill is not
 * "none" or when no exact "#000000" value exists, and in that case the result has a null SVG.
 */
package org.daltenia.util.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.junit.jupiter.api.Test;

class SVGImageUpdateLibStreamlineTest {

	static final String SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" fill=\"none\" width=\"24\" height=\"24\">\n"
			+ "<title>A &amp; B</title>\n"
			+ "<path d=\"M1 1\" stroke=\"#000000\"/>\n"
			+ "<g><path fill=\"#000000\" d=\"M2 2\"/></g>\n"
			+ "</svg>";

	private SVGImageUpdateResult update(String svg, String color, int width, int height) {
		// Every case passes null as the second argument.
		return new SVGImageUpdateLibStreamline().updateSVG(SimpleXMLElement.parseXML(svg), null, color, width, height);
	}

	@Test
	void recoloursAndResizesPaths() {
		SVGImageUpdateResult result = update(SVG, "#ff0000", 48, 32);
		assertTrue(result.getUpdateWasDone());
		assertEquals("<svg xmlns=\"http://www.w3.org/2000/svg\" fill=\"none\" width=\"48\" height=\"32\">\n"
				+ "<title>A &amp; B</title>\n"
				+ "<path d=\"M1 1\" stroke=\"#ff0000\"/>\n"
				+ "<g><path fill=\"#ff0000\" d=\"M2 2\"/></g>\n"
				+ "</svg>", result.getSvg());
		SimpleXMLElement again = SimpleXMLElement.parseXML(result.getSvg());
		// The root's children are title, path and g, so index 2 is the group, and the recoloured
		// fill survives a second parse.
		assertEquals("#ff0000", again.getSubElements().get(2).getSubElements().get(0).getValue("fill"));
	}

	@Test
	void leavesOtherImagesAndValuesAlone() {
		SVGImageUpdateResult filledRoot = update(SVG.replace("fill=\"none\"", "fill=\"#ffffff\""), "#ff0000", 48, 48);
		assertFalse(filledRoot.getUpdateWasDone());
		assertNull(filledRoot.getSvg());

		// The short form "#000" is not treated as black, so nothing is updated.
		SVGImageUpdateResult noBlack = update(SVG.replace("#000000", "#000"), "#ff0000", 48, 48);
		assertFalse(noBlack.getUpdateWasDone());
		assertNull(noBlack.getSvg());

		// A null colour and zero sizes still count as an update but return the input text
		// unchanged.
		SVGImageUpdateResult unchanged = update(SVG, null, 0, 0);
		assertTrue(unchanged.getUpdateWasDone());
		assertEquals(SVG, unchanged.getSvg());
	}
}
