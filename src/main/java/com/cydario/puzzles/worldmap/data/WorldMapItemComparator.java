/*
 * Orders OrderedAsset items by ascending sort order using Kotlin's compareValues. Comparing any
 * other element type throws ClassCastException.
 */
package com.cydario.puzzles.worldmap.data;

import java.util.Comparator;

import com.cydario.puzzles.worldmap.model.OrderedAsset;

public final class WorldMapItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((OrderedAsset) first).getSortOrder(), ((OrderedAsset) second).getSortOrder());
    }
}
