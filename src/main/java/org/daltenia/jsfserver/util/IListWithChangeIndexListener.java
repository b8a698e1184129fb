/*
 * Callback set on an IListWithChangeIndex: a general change notice plus per-item notices for
 * additions and removals.
 */
package org.daltenia.jsfserver.util;

/**
 * Hears the changes of an IListWithChangeIndex. A removed item of null stands for several or
 * unknown items.
 */
public interface IListWithChangeIndexListener {

	public void listChanged(IListWithChangeIndex<?> list);

	public void listItemWasAdded(IListWithChangeIndex<?> list, Object item);

	public void listItemWasRemoved(IListWithChangeIndex<?> list, Object item);
}
