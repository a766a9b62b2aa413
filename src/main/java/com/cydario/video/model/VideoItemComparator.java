/*
 * Sorts VideoItem objects by creation time, descending.
 */
package com.cydario.video.model;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class VideoItemComparator<T> implements Comparator {
    // Newest first
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped: for times 100 and 200, compareValues(200, 100) is positive,
        // so the item at 200 sorts before the one at 100.
        return ComparisonsKt.compareValues(((VideoItem) second).getCreateTimeInSeconds(), ((VideoItem) first).getCreateTimeInSeconds());
    }
}
