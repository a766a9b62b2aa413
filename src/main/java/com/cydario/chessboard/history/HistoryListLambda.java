/*
 * Holds the arguments of one HistoryList call so that it can run again as a two-argument function;
 * HistoryList hands this object to scope after drawing.
 */
package com.cydario.chessboard.history;

import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HistoryListLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final HistoryMetadata state;
    public final Function1 onClick;

    public HistoryListLambda(androidx.compose.ui.d_2 modifier, HistoryMetadata historyMetadata, Function1 function1, int i) {
        this.modifier = modifier;
        this.state = historyMetadata;
        this.onClick = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The flags are always a3_2.a(71), regardless of the int given to the constructor.
        HistoryListKt.HistoryList(this.modifier, this.state, this.onClick, (androidx.compose.runtime.n_2) obj, a3_2.a(71));
        return Unit.a;
    }
}
