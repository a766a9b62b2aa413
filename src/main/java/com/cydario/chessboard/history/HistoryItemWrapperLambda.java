/*
 * Holds every argument of one HistoryMoveCell call so it can run again later as a two-argument
 * function, with its first argument cast to the composer type.
 */
package com.cydario.chessboard.history;

import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HistoryItemWrapperLambda implements Function2 {
    public final com.dorvolio.chessboard.vm.history.HistoryEntry item;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean selected;
    public final z.l_2 style;
    public final Function0 onClick;
    public final int changed;
    public final int changedFlags;

    public HistoryItemWrapperLambda(com.dorvolio.chessboard.vm.history.HistoryEntry historyEntry, androidx.compose.ui.d_2 modifier, boolean selected, z.l_2 style, Function0 function0, int i, int i2) {
        this.item = historyEntry;
        this.modifier = modifier;
        this.selected = selected;
        this.style = style;
        this.onClick = function0;
        this.changed = i;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // changed is ORed with 1 before going through a3_2.a, while changedFlags passes unchanged;
        // for example, changed 6 becomes 7.
        HistoryMoveCellKt.HistoryMoveCell(this.item, this.modifier, this.selected, this.style, this.onClick, (androidx.compose.runtime.n_2) obj, a3_2.a(this.changed | 1), this.changedFlags);
        return Unit.a;
    }
}
