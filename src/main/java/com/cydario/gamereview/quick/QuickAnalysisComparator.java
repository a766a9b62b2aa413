package com.cydario.gamereview.quick;

import java.util.Comparator;

import com.dorvolio.compengine.Classification;
import com.cydario.gamereview.MoveClassificationsKt;

import kotlin.Pair;

// Orders pairs by the rank of the classification in their first element.
public final class QuickAnalysisComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t1, T t2) {
        // Both elements must be Pairs whose first component is a Classification; otherwise the
        // casts throw ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(MoveClassificationsKt.getRank((Classification) ((Pair<?, ?>) t1).getFirst()), MoveClassificationsKt.getRank((Classification) ((Pair<?, ?>) t2).getFirst()));
    }
}
