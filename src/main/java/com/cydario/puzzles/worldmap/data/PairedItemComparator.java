/*
 * Orders Pair elements by the sort order of the PuzzleWorldSummary held in each pair's first slot.
 */
package com.cydario.puzzles.worldmap.data;

import java.util.Comparator;

import kotlin.Pair;

import app.puzzle.PuzzleWorldSummary;

public final class PairedItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // An argument that is not a Pair, or whose first slot is not a PuzzleWorldSummary, throws
        // ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(((PuzzleWorldSummary) ((Pair) first).getFirst()).getSort_order(), ((PuzzleWorldSummary) ((Pair) second).getFirst()).getSort_order());
    }
}
