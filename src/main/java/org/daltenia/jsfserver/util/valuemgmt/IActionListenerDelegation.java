package org.daltenia.jsfserver.util.valuemgmt;

/**
 * An action listener handed to a dynamic content node in place of an expression.
 */
public interface IActionListenerDelegation {
}
