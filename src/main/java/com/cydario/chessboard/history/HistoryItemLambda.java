/*
 * Renders one history cell. Given an item scope, an index, the composer and change flags, it
 * fetches the HistoryEntry at that index. The cell is marked selected when the index equals
 * state.getIndex(), and it is drawn with HistoryMoveCell. The click action is a
 * HistoryItemSelectLambda for that index, kept by the composer and rebuilt only under the
 * conditions below.
 */
package com.cydario.chessboard.history;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HistoryItemLambda implements fi.o_2 {
    final List items;
    final HistoryMetadata state;
    final Function1 onClick;

    public HistoryItemLambda(HistoryMetadata historyMetadata, List list, Function1 function1) {
        this.items = list;
        this.state = historyMetadata;
        this.onClick = function1;
    }

    @Override // fi.o_2
    public final Object c(Object obj, Object obj2, Object obj3, Object obj4) {
        d0.e_2 item = (d0.e_2) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // When bits 6 of changed are clear, composer.L(item) chooses 4 or 2. Likewise, when bits
        // 48 are clear, composer.d(index) chooses 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (composer.L(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // For example, dirty 146 (item flag 2, index flag 16, bit 128) passes false as the second
        // argument. When p returns false, the cell is skipped through E.
        if (composer.p(dirty & 1, (dirty & 147) != 146)) {
            com.dorvolio.chessboard.vm.history.HistoryEntry historyEntry = (com.dorvolio.chessboard.vm.history.HistoryEntry) this.items.get(index);
            composer.M(-1353399790);
            boolean selected = index == this.state.getIndex();
            Function1 function1 = this.onClick;
            // The handler is rebuilt when L reports a new onClick, or when the index bits leave
            // room for change and d reports one, or when those bits are exactly 32.
            boolean invalid = composer.L(function1) | ((((dirty & 112) ^ 48) > 32 && composer.d(index)) || (dirty & 48) == 32);
            Object onItemClick = composer.x();
            if (invalid || onItemClick == androidx.compose.runtime.n_2.a_2.a()) {
                onItemClick = new HistoryItemSelectLambda(index, function1);
                composer.q(onItemClick);
            }
            // The modifier and style are passed as null, with fixed flags 0 and 10; only the
            // entry, the selected flag and the click handler vary per cell.
            HistoryMoveCellKt.HistoryMoveCell(historyEntry, null, selected, null, (Function0) onItemClick, composer, 0, 10);
            composer.G();
            return Unit.a;
        }
        composer.E();
        return Unit.a;
    }
}
