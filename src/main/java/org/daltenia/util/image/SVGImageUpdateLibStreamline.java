/*
 * Recolours a parsed SVG tree in place, starting from its root. It acts only when the root has
 * children and its fill is missing or "none". It then walks the children, descending into g
 * groups, and recolours each path whose stroke or fill is exactly "#000000". Each match also
 * writes any positive width and height onto the root. The result holds true and the re-serialised
 * root only when at least one path matched.
 */
package org.daltenia.util.image;

import java.util.List;

import org.daltenia.ccee.simplexml.SimpleXMLElement;

public class SVGImageUpdateLibStreamline implements ISVGImageUpdate {

	public SVGImageUpdateResult updateSVG(SimpleXMLElement top, String backgroundColor, String color, int width, int height)
	{		
		if (top != null)
		{
			String fill = top.getValue("fill");
			// A root with a fill such as "#ffffff" is skipped, so the result is false with no XML.
			if (top.getSubElements().size() > 0 && ("none".equals(fill) || null == fill))
			{
				boolean updateWasDone = false;				
				List<SimpleXMLElement> childElements = top.getSubElements();
				if (childElements.size() > 0 )
				{
					updateWasDone = treatElements(top, childElements, backgroundColor, color, width, height);
					if (updateWasDone)
					{
						return new SVGImageUpdateResult(true, top.toXML());
					}
				}
			}
		}
		return new SVGImageUpdateResult(false, null);
	}
	
	private boolean treatElements (SimpleXMLElement top, List<SimpleXMLElement> childElements, String backgroundColor, String color, int width, int height)
	{
		boolean updateWasDone = false;
		// The loop never stops early, so every black path at any group depth is changed, and a
		// path with both a black stroke and a black fill gets both changes.
		for (SimpleXMLElement childElement : childElements )
		{
			if ("path".equals(childElement.getName()))
			{
				String pathStroke = childElement.getValue("stroke");
				// The match is by exact text, so "#000" or "black" are left alone.
				if ("#000000".equals(pathStroke))
				{
					updateSVGExecuteLINE(top, childElement, backgroundColor, color, width, height);
					updateWasDone = true;
				}
				String pathFill = childElement.getValue("fill");
				if ("#000000".equals(pathFill))
				{
					updateSVGExecuteSOLID(top, childElement, backgroundColor, color, width, height);
					updateWasDone = true;
				}
			}
			if ("g".equals(childElement.getName()))
			{
				// groups are processed recursively
				if (treatElements(top, childElement.getSubElements(), backgroundColor, color, width, height))
				{
					updateWasDone = true;
				}
			}
		}
		return updateWasDone;
	}
	
	private void updateSVGExecuteLINE (SimpleXMLElement top, SimpleXMLElement pathElement, String backgroundColor, String color, int width, int height)
	{
		// A null color leaves the path as it was, yet the match still counts as an update, so the
		// XML is returned.
		if (color != null)
		{
			pathElement.setValue("stroke", color);
		}
		if (width > 0)
		{
			// A width of 0 or less keeps the root's existing width attribute.
			top.setValue("width", ""+width);
		}
		if (height > 0)
		{
			top.setValue("height", ""+height);
		}
	}
	
	private void updateSVGExecuteSOLID (SimpleXMLElement top, SimpleXMLElement pathElement, String backgroundColor, String color, int width, int height)
	{
		if (color != null)
		{
			pathElement.setValue("fill", color);
		}
		if (width > 0)
		{
			top.setValue("width", ""+width);
		}
		if (height > 0)
		{
			top.setValue("height", ""+height);
		}
	}
}
