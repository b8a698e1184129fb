/*
 * Builds a node for the tag "t:imagemarker" through chained calls. The constructor passes the tag
 * name to the inherited ComponentNode. Each setter or binder hands one attribute name and its
 * value to the inherited addAttribute and returns this node, so calls can be strung together in
 * one expression. Most attributes come with a String overload and a bind overload taking a binding
 * object. Some also take a boolean or int, which is turned into its text form first. The class
 * holds no fields of its own; what a repeated call for the same attribute name does is decided by
 * addAttribute.
 */
package org.daltenia.jsfserver.elements.componentnodes;

public class IMAGEMARKERNode
	extends org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding.ComponentNode
{
	/**
	 * The tag name is fixed here, and no member of this class lets a caller choose another.
	 */
	public IMAGEMARKERNode()
	{
		super("t:imagemarker");
	}
	
	/**
	 * The id attribute has only a String form, with no bind or typed overload.
	 */
	public IMAGEMARKERNode setId(String value)
	{
		addAttribute("id",value);
		return this;
	}
	
    /**
     * Both setActionListener and bindActionListener write the attribute name "actionListener". The
     * bind form takes an IActionListenerDelegation rather than the IDynamicContentBindingObject
     * used by most bind methods here.
     */
    public IMAGEMARKERNode setActionListener(String value)
	{
		addAttribute("actionListener",value);
		return this;
	}
	
    public IMAGEMARKERNode bindActionListener(org.daltenia.jsfserver.util.valuemgmt.IActionListenerDelegation value)
	{
		addAttribute("actionListener",value);
		return this;
	}
	
    public IMAGEMARKERNode setAdapterbinding(String value)
	{
		addAttribute("adapterbinding",value);
		return this;
	}
	
    /**
     * The bind form takes an IComponentAdapterBinding, a different type from the other bind
     * methods, under the same attribute name as setAdapterbinding.
     */
    public IMAGEMARKERNode bindAdapterbinding(org.daltenia.jsfserver.elements.adapter.IComponentAdapterBinding value)
	{
		addAttribute("adapterbinding",value);
		return this;
	}
	
    public IMAGEMARKERNode setAnimatechangeofsize(String value)
	{
		addAttribute("animatechangeofsize",value);
		return this;
	}
	
    public IMAGEMARKERNode bindAnimatechangeofsize(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("animatechangeofsize",value);
		return this;
	}
	
    /**
     * The boolean is turned into text by concatenation, so setAnimatechangeofsize(true) passes
     * "true" to addAttribute. A null argument can only reach the String overload, since a boolean
     * cannot be null.
     */
    public IMAGEMARKERNode setAnimatechangeofsize(boolean value)
	{
		addAttribute("animatechangeofsize",""+value);
		return this;
	}
	
    /**
     * Like reference further down, attributemacro can be set only as a String, so no binding
     * object can be attached to it through this class.
     */
    public IMAGEMARKERNode setAttributemacro(String value)
	{
		addAttribute("attributemacro",value);
		return this;
	}
	
    public IMAGEMARKERNode setBgpaint(String value)
	{
		addAttribute("bgpaint",value);
		return this;
	}
	
    public IMAGEMARKERNode bindBgpaint(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("bgpaint",value);
		return this;
	}
	
    public IMAGEMARKERNode setBorder(String value)
	{
		addAttribute("border",value);
		return this;
	}
	
    public IMAGEMARKERNode bindBorder(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("border",value);
		return this;
	}
	
    public IMAGEMARKERNode setColalignmentx(String value)
	{
		addAttribute("colalignmentx",value);
		return this;
	}
	
    public IMAGEMARKERNode bindColalignmentx(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("colalignmentx",value);
		return this;
	}
	
    public IMAGEMARKERNode setColspan(String value)
	{
		addAttribute("colspan",value);
		return this;
	}
	
    public IMAGEMARKERNode bindColspan(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("colspan",value);
		return this;
	}
	
    /**
     * The int is written as decimal text with no range check: setColspan(3) passes "3", and
     * setColspan(-1) passes "-1" unchanged.
     */
    public IMAGEMARKERNode setColspan(int value)
	{
		addAttribute("colspan",""+value);
		return this;
	}
	
    public IMAGEMARKERNode setComment(String value)
	{
		addAttribute("comment",value);
		return this;
	}
	
    public IMAGEMARKERNode bindComment(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("comment",value);
		return this;
	}
	
    public IMAGEMARKERNode setConfiginfo(String value)
	{
		addAttribute("configinfo",value);
		return this;
	}
	
    public IMAGEMARKERNode bindConfiginfo(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("configinfo",value);
		return this;
	}
	
    public IMAGEMARKERNode setEnabled(String value)
	{
		addAttribute("enabled",value);
		return this;
	}
	
    public IMAGEMARKERNode bindEnabled(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("enabled",value);
		return this;
	}
	
    /**
     * Works like the other boolean overloads: setEnabled(false) passes the text "false" under the
     * attribute name "enabled".
     */
    public IMAGEMARKERNode setEnabled(boolean value)
	{
		addAttribute("enabled",""+value);
		return this;
	}
	
    public IMAGEMARKERNode setHeight(String value)
	{
		addAttribute("height",value);
		return this;
	}
	
    public IMAGEMARKERNode bindHeight(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("height",value);
		return this;
	}
	
    /**
     * setHeight(120) passes "120". No unit is appended, so a value with a unit has to go through
     * the String overload.
     */
    public IMAGEMARKERNode setHeight(int value)
	{
		addAttribute("height",""+value);
		return this;
	}
	
    public IMAGEMARKERNode setImage(String value)
	{
		addAttribute("image",value);
		return this;
	}
	
    public IMAGEMARKERNode bindImage(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("image",value);
		return this;
	}
	
    /**
     * Lines and lineselection take a String or a binding object, as the other plain attributes do.
     * No format is checked here; the value is handed on as given.
     */
    public IMAGEMARKERNode setLines(String value)
	{
		addAttribute("lines",value);
		return this;
	}
	
    public IMAGEMARKERNode bindLines(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("lines",value);
		return this;
	}
	
    public IMAGEMARKERNode setLineselection(String value)
	{
		addAttribute("lineselection",value);
		return this;
	}
	
    public IMAGEMARKERNode bindLineselection(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("lineselection",value);
		return this;
	}
	
    public IMAGEMARKERNode setMarkercolor(String value)
	{
		addAttribute("markercolor",value);
		return this;
	}
	
    public IMAGEMARKERNode bindMarkercolor(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("markercolor",value);
		return this;
	}
	
    public IMAGEMARKERNode setMarkersize(String value)
	{
		addAttribute("markersize",value);
		return this;
	}
	
    public IMAGEMARKERNode bindMarkersize(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("markersize",value);
		return this;
	}
	
    public IMAGEMARKERNode setObjectbinding(String value)
	{
		addAttribute("objectbinding",value);
		return this;
	}
	
    public IMAGEMARKERNode bindObjectbinding(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("objectbinding",value);
		return this;
	}
	
    /**
     * The reference attribute has neither a bind nor a typed overload, so only a fixed String can
     * be set for it.
     */
    public IMAGEMARKERNode setReference(String value)
	{
		addAttribute("reference",value);
		return this;
	}
	
    public IMAGEMARKERNode setRendered(String value)
	{
		addAttribute("rendered",value);
		return this;
	}
	
    public IMAGEMARKERNode bindRendered(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("rendered",value);
		return this;
	}
	
    /**
     * setRendered(true) passes "true"; the String and bind overloads use the same attribute name
     * "rendered".
     */
    public IMAGEMARKERNode setRendered(boolean value)
	{
		addAttribute("rendered",""+value);
		return this;
	}
	
    public IMAGEMARKERNode setRounding(String value)
	{
		addAttribute("rounding",value);
		return this;
	}
	
    public IMAGEMARKERNode bindRounding(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("rounding",value);
		return this;
	}
	
    /**
     * setRounding(5) passes "5" by string concatenation, with no check on the range of the int.
     */
    public IMAGEMARKERNode setRounding(int value)
	{
		addAttribute("rounding",""+value);
		return this;
	}
	
    public IMAGEMARKERNode setRowalignmenty(String value)
	{
		addAttribute("rowalignmenty",value);
		return this;
	}
	
    public IMAGEMARKERNode bindRowalignmenty(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("rowalignmenty",value);
		return this;
	}
	
    public IMAGEMARKERNode setRowspan(String value)
	{
		addAttribute("rowspan",value);
		return this;
	}
	
    public IMAGEMARKERNode bindRowspan(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("rowspan",value);
		return this;
	}
	
    /**
     * setRowspan(2) passes "2"; like colspan, it accepts any int, zero and negative values
     * included.
     */
    public IMAGEMARKERNode setRowspan(int value)
	{
		addAttribute("rowspan",""+value);
		return this;
	}
	
    public IMAGEMARKERNode setShadow(String value)
	{
		addAttribute("shadow",value);
		return this;
	}
	
    public IMAGEMARKERNode bindShadow(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("shadow",value);
		return this;
	}
	
    public IMAGEMARKERNode setStyleseq(String value)
	{
		addAttribute("styleseq",value);
		return this;
	}
	
    public IMAGEMARKERNode bindStyleseq(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("styleseq",value);
		return this;
	}
	
    public IMAGEMARKERNode setStylevariant(String value)
	{
		addAttribute("stylevariant",value);
		return this;
	}
	
    public IMAGEMARKERNode bindStylevariant(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("stylevariant",value);
		return this;
	}
	
    public IMAGEMARKERNode setWidth(String value)
	{
		addAttribute("width",value);
		return this;
	}
	
    public IMAGEMARKERNode bindWidth(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("width",value);
		return this;
	}
	
    /**
     * setWidth(300) passes "300" with no unit added. The String overload is the way to send any
     * other form of width.
     */
    public IMAGEMARKERNode setWidth(int value)
	{
		addAttribute("width",""+value);
		return this;
	}
	
    /**
     * The x and y attributes, unlike width and height, have no int overload, so a number must be
     * passed as text, e.g. setX("10"), or through a binding object.
     */
    public IMAGEMARKERNode setX(String value)
	{
		addAttribute("x",value);
		return this;
	}
	
    public IMAGEMARKERNode bindX(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("x",value);
		return this;
	}
	
    public IMAGEMARKERNode setY(String value)
	{
		addAttribute("y",value);
		return this;
	}
	
    public IMAGEMARKERNode bindY(org.daltenia.jsfserver.util.valuemgmt.IDynamicContentBindingObject value)
	{
		addAttribute("y",value);
		return this;
	}
	
    
}
