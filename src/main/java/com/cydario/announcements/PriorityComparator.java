/*
 * Supplies the priority ordering that IdTieBreakComparator extends with an id tie-break.
 */
package com.cydario.announcements;

import java.util.Comparator;

// Orders announcements by descending priority.
public final class PriorityComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Announcement announcement = (Announcement) first;
        Announcement announcement2 = (Announcement) second;
        // The arguments are swapped here, so the second item's priority is compared against the
        // first's. With priorities 10 and 3, compareValues(3, 10) is negative, which puts 10
        // first.
        int priority = announcement2.getPriority();
        int priority2 = announcement.getPriority();
        return kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(priority), Integer.valueOf(priority2));
    }
}
