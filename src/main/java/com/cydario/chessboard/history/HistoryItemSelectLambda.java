package com.cydario.chessboard.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Binds one fixed index so each history cell reports its own position when selected.
 */
final class HistoryItemSelectLambda implements Function0 {
    final Function1<Integer, Unit> onSelect;
    final int index;

    HistoryItemSelectLambda(int index, Function1 function1) {
        this.onSelect = function1;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        this.onSelect.invoke(Integer.valueOf(index));
        return Unit.a;
    }
}
