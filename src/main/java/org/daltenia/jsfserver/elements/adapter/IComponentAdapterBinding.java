package org.daltenia.jsfserver.elements.adapter;

/**
 * A component adapter handed to a dynamic content node in place of an expression.
 */
public interface IComponentAdapterBinding {
}
