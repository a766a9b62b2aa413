/*
 * Captures a position and a callback. invoke, which takes no arguments, reports that position by
 * calling onClick with it boxed as an Integer, then returns Unit.
 */
package com.cydario.chessboard.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class HistoryItemClickLambda implements Function0 {
    final Function1<Integer, Unit> onClick;
    final int index;

    HistoryItemClickLambda(int index, Function1 function1) {
        this.onClick = function1;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.index;
        this.onClick.invoke(Integer.valueOf(index));
        return Unit.a;
    }
}
