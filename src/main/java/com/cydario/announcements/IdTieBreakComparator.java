/*
 * Orders announcements first with the wrapped PriorityComparator and falls back to comparing their
 * ids only when that comparator reports a tie.
 */
package com.cydario.announcements;

import java.util.Comparator;

public final class IdTieBreakComparator<T> implements Comparator {
    final PriorityComparator comparator;

    public IdTieBreakComparator(PriorityComparator priorityComparator) {
        this.comparator = priorityComparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare = this.comparator.compare(first, second);
        if (compare != 0) {
            return compare;
        }
        // On a tie, the ids are compared in natural string order; for two priority-5 announcements
        // with ids "a" and "b", "a" sorts first. Arguments that are not Announcements fail this
        // cast with a ClassCastException.
        Announcement announcement = (Announcement) first;
        Announcement announcement2 = (Announcement) second;
        String id = announcement.getId();
        String id2 = announcement2.getId();
        return kotlin.comparisons.ComparisonsKt.compareValues(id, id2);
    }
}
