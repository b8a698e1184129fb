/*
 * Checks that ArrayListWithChangeIndex counts each mutation in its change index and reports it to
 * a listener. Each test registers the listener, then changes the list and compares the exact event
 * strings that were recorded. For each mutation, the list reports any removed and added items
 * first and then a single "changed". reorderList is tested separately: it must reject a list with
 * different contents, and it emits an event only when its flag is true.
 */
package org.daltenia.jsfserver.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArrayListWithChangeIndexTest {

	IListWithChangeIndex<String> m_list = new ArrayListWithChangeIndex<>();

	List<String> m_events = new ArrayList<>();

	@BeforeEach
	void listen() {
		m_list.setListWithChangeIndexListener(new IListWithChangeIndexListener() {
			@Override
			public void listChanged(IListWithChangeIndex<?> list) {
				m_events.add("changed");
			}

			@Override
			public void listItemWasAdded(IListWithChangeIndex<?> list, Object item) {
				m_events.add("added " + item);
			}

			@Override
			public void listItemWasRemoved(IListWithChangeIndex<?> list, Object item) {
				m_events.add("removed " + item);
			}
		});
	}

	@Test
	void changesAreCountedAndReported() {
		m_list.add("a");
		m_list.add("b");
		// set reports the old item as removed and the new one as added, followed by one "changed".
		m_list.set(0, "c");
		m_list.remove("b");
		// Four mutating calls give an index of 4; each call counts once, however many items it
		// touches.
		assertEquals(4, m_list.getChangeIndex());
		assertEquals(List.of("added a", "changed", "added b", "changed", "removed a", "added c", "changed", "removed b",
				"changed"), m_events);
	}

	@Test
	void removalsReportTheItemOrNull() {
		m_list.addAll(List.of("a", "b", "c"));
		m_events.clear();
		// Setting null produces only "removed a" and no added event, and replacing that null with
		// "d" produces no removed event.
		m_list.set(0, null);
		m_list.set(0, "d");
		assertEquals("b", m_list.remove(1));
		// A remove that matches nothing still reports "changed".
		m_list.remove("x");
		m_list.removeAll(List.of("c"));
		m_list.clear();
		assertEquals(List.of("removed a", "changed", "added d", "changed", "removed b", "changed", "changed",
				"removed null", "changed", "removed null", "changed"), m_events);
	}

	@Test
	void reorderListReplacesTheOrder() {
		m_list.addAll(List.of("a", "b"));
		m_events.clear();
		assertThrows(RuntimeException.class, () -> m_list.reorderList(List.of("a"), true));
		assertEquals(List.of("a", "b"), m_list);
		// addAll counted once, and the rejected reorder left the index at 1.
		assertEquals(1, m_list.getChangeIndex());
		assertEquals(List.of(), m_events);

		m_list.reorderList(List.of("b", "a"), false);
		assertEquals(List.of("b", "a"), m_list);
		assertEquals(List.of(), m_events);
		m_list.reorderList(List.of("a", "b"), true);
		assertEquals(List.of("changed"), m_events);
		// After the two reorders the index is 5, but only the reorder with flag true produced an
		// event.
		assertEquals(5, m_list.getChangeIndex());
	}
}
