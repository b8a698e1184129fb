/*
 * Pairs the flag telling whether updateSVG changed the image with the resulting SVG text.
 */
package org.daltenia.util.image;

public class SVGImageUpdateResult {

	boolean m_updateWasDone;

	/**
	 * The changed SVG; null when nothing was changed.
	 */
	String m_svg;

	public SVGImageUpdateResult(boolean updateWasDone, String svg) {
		m_updateWasDone = updateWasDone;
		m_svg = svg;
	}

	public boolean getUpdateWasDone() {
		return m_updateWasDone;
	}

	public String getSvg() {
		return m_svg;
	}
}
