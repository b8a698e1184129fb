/*
 * An ArrayList that counts its own changes and reports them to at most one listener. Each mutating
 * method first raises the change index, then lets ArrayList do the work, then reports each added
 * or removed item and finally calls listChanged once for the whole operation. Callers can compare
 * getChangeIndex() values to tell whether the list was touched in between. reorderList replaces
 * the contents in one step while the listener is detached, so the listener sees at most one
 * listChanged call and no per-item events.
 */
package org.daltenia.jsfserver.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Simplest implementation of a list with ChangeIndex approach.
 */
public class ArrayListWithChangeIndex<T> extends ArrayList<T> implements IListWithChangeIndex<T>, Serializable {

  /**
   * Only ever grows; the value means nothing by itself and is only compared with an earlier
   * reading.
   */
  int m_changeIndex = 0;

  /**
   * Null means no events are sent, though the change index still moves.
   */
  IListWithChangeIndexListener m_listener = null;

  public int getChangeIndex() {
    return m_changeIndex;
  }

  public void updateChangeIndex() {
    uci();
  }

  public void setListWithChangeIndexListener(IListWithChangeIndexListener listener) {
    m_listener = listener;
  }

  private void uci() {
    m_changeIndex++;
  }

  private void updateFinished() {
    if (m_listener != null) {
      m_listener.listChanged(this);
    }
  }

  private void notifyRemove(Object concreteObject) {
    if (m_listener != null) {
      m_listener.listItemWasRemoved(this, concreteObject);
    }
  }

  private void notifyAdd(Object concreteObject) {
    if (m_listener != null) {
      m_listener.listItemWasAdded(this, concreteObject);
    }
  }

  public void add(int index, T element) {
    uci();
    super.add(index, element);
    notifyAdd(element);
    updateFinished();
  }

  public boolean add(T e) {
    uci();
    boolean result = super.add(e);
    notifyAdd(e);
    updateFinished();
    return result;
  }

  public boolean addAll(Collection<? extends T> c) {
    uci();
    boolean result = super.addAll(c);
    // Each element of the passed collection is reported as added, even when the collection is
    // empty and nothing was added.
    for (T t : c) {
      notifyAdd(t);
    }
    updateFinished();
    return result;
  }

  public boolean addAll(int index, Collection<? extends T> c) {
    uci();
    boolean result = super.addAll(index, c);
    for (T t : c) {
      notifyAdd(t);
    }
    updateFinished();
    return result;
  }

  /**
   * The listener receives a single remove event with null instead of one event per item, so it
   * cannot tell which items went.
   */
  public void clear() {
    uci();
    super.clear();
    notifyRemove(null);
    updateFinished();
  }

  public T remove(int index) {
    uci();
    // The element is read before removal so it can still be passed to the listener afterwards.
    Object o = this.get(index);
    T result = super.remove(index);
    notifyRemove(o);
    updateFinished();
    return result;
  }

  public boolean remove(Object o) {
    uci();
    boolean result = super.remove(o);
    if (result)
      notifyRemove(o);
    updateFinished();
    return result;
  }

  protected void removeRange(int fromIndex, int toIndex) {
    uci();
    super.removeRange(fromIndex, toIndex);
    notifyRemove(null);
    updateFinished();
  }

  /**
   * Replacing is reported as the old element removed and the new one added, and null on either
   * side is skipped, so setting null over null sends only listChanged.
   */
  public T set(int index, T element) {
    uci();
    Object removedObject = get(index);
    if (removedObject != null)
      notifyRemove(removedObject);
    T result = super.set(index, element);
    if (element != null)
      notifyAdd(element);
    updateFinished();
    return result;
  }

  public void trimToSize() {
    uci();
    super.trimToSize();
    updateFinished();
  }

  public boolean removeAll(Collection<?> c) {
    uci();
    boolean result = super.removeAll(c);
    notifyRemove(null);
    updateFinished();
    return result;
  }

  public boolean retainAll(Collection<?> c) {
    uci();
    boolean result = super.retainAll(c);
    updateFinished();
    return result;
  }

  public void sort(Comparator<? super T> c) {
    uci();
    super.sort(c);
  }

  /**
   * Will reorder the list like listed
   */
  public void reorderList(
      List<T> newOrder,
      boolean withEvent) {
    // check that size is concsidtent
    if (newOrder.size() != this.size()) {
      // Only lists of equal size are accepted, e.g. a 3-element list cannot be reordered by a
      // 4-element one.
      throw new RuntimeException("newOrder-list has different size tahn order list");
    }
    // avoid creation of events
    IListWithChangeIndexListener listener = m_listener;
    // With the listener detached, the clear and addAll below send no events but still raise the
    // change index twice.
    m_listener = null;
    // reset list
    clear();
    addAll(newOrder);
    // allow listeners again
    m_listener = listener;

    // When withEvent is false the listener learns nothing about the reorder, and only the change
    // index reveals it.
    if (withEvent) {
      updateFinished();
    }
  }

}
