package org.daltenia.jsfserver.util.valuemgmt;

/**
 * A value binding handed to a dynamic content node in place of an expression.
 */
public interface IDynamicContentBindingObject {
}
