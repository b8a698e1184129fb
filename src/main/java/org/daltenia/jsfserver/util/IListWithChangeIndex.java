/*
 * Declares a List that counts its changes in an index and reports them to a listener; reorderList
 * replaces the element order, with or without an event.
 */
package org.daltenia.jsfserver.util;

import java.util.List;

/**
 * A list that counts its changes, so that a user can tell from the change index whether it
 * changed since it last looked, and that tells a listener about them.
 */
public interface IListWithChangeIndex<T> extends List<T> {

	public int getChangeIndex();

	public void updateChangeIndex();

	public void setListWithChangeIndexListener(IListWithChangeIndexListener listener);

	public void reorderList(List<T> newOrder, boolean withEvent);
}
