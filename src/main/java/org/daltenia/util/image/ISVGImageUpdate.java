/*
 * Contract for rewriting the colours and size of an SVG tree, returning whether anything changed
 * along with the new text.
 */
package org.daltenia.util.image;

import org.daltenia.ccee.simplexml.SimpleXMLElement;

/**
 * Changes the colours and the size of an SVG image given as its top element.
 */
public interface ISVGImageUpdate {

	public SVGImageUpdateResult updateSVG(SimpleXMLElement top, String backgroundColor, String color, int width, int height);
}
