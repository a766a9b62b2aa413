/*
 * Lazy-list item callback that draws one completed game. It merges the item scope and index into
 * the dirty flags, then either composes a PaddedSectionWithFlag around a SurfaceBoxContent3 for
 * the game at that index or calls composer.E instead.
 */
package com.cydario.mygames.presentation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

import com.cydario.mygames.model.GameHistoryItem;

public final class ListItemComposable implements fi.o_2 {
    final List $items;
    final Function1 $onSelect;

    public ListItemComposable(List list, Function1 onSelect) {
        this.$items = list;
        this.$onSelect = onSelect;
    }

    @Override
    public final Object c(Object p1, Object p2, Object p3, Object p4) {
        d0.e_2 itemScope = (d0.e_2) p1;
        int intValue = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int dirty = ((Number) p4).intValue();
        // When the caller leaves bits 2 and 4 unset, the scope's state is worked out here: 4 if
        // composer.L reports it, otherwise 2.
        if ((dirty & 6) == 0) {
            dirty |= composer.L(itemScope) ? 4 : 2;
        }
        // Same for the index in the next slot: 32 if composer.d reports it, otherwise 16.
        if ((dirty & 48) == 0) {
            dirty |= composer.d(intValue) ? 32 : 16;
        }
        // The second argument is false only when dirty & 147 equals 146. Example: scope 2, index
        // 16 and bit 128 set with bit 0 clear give 146.
        if (composer.p(dirty & 1, (dirty & 147) != 146)) {
            // The index must be within $items, or get throws IndexOutOfBoundsException.
            GameHistoryItem gameHistoryItem = (GameHistoryItem) this.$items.get(intValue);
            composer.M(113280850);
            // The selection callback is passed to SurfaceBoxContent3 together with the game, so
            // selections report that game.
            MyGamesScreenKt.PaddedSectionWithFlag(false, h1.h_2.b(1470144635, new SurfaceBoxContent3(gameHistoryItem, this.$onSelect), composer), composer, 384, 3);
            composer.G();
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
