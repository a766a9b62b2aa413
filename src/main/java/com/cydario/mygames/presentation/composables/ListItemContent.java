/*
 * Renders one row of a lazy list of challenges: invoke takes the item scope, the row index, the
 * Composer and a flags word, fetches the ChallengeItem at that index, and passes it to
 * ChallengeItemKt.ChallengeItem with two no-argument actions built from the click and long-click
 * callbacks.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.runtime.Composer;

import com.cydario.mygames.presentation.MyGamesViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListItemContent implements functions.AnimatedContentFunction {
    public ListItemContent(List items, Function1 onClick, Function1 onLongClick) {
        this.items = items;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override // functions.AnimatedContentFunction
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        lazylist.LazyItemScope lazyItemScope = (lazylist.LazyItemScope) p1;
        int index = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int dirty = ((Number) p4).intValue();
        // Bits 1 and 2 describe the scope argument; when the caller set neither, L's result picks
        // 4 or 2.
        if ((dirty & 6) == 0) {
            dirty |= composer.L(lazyItemScope) ? 4 : 2;
        }
        // Bits 4 and 5 describe the index in the same way, filled from d's result as 32 or 16 when
        // the caller set neither.
        if ((dirty & 48) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // 147 is bits 0, 1, 4 and 7, and 146 is the same without bit 0; for example, flags 0 with
        // L and d false give 2 | 16 = 18, and 18 & 147 = 18, so the row is drawn, while incoming
        // 128 gives 146 and the else branch runs.
        if (composer.p(dirty & 1, (dirty & 147) != 146)) {
            // items.get throws IndexOutOfBoundsException if the index is outside the list, and the
            // cast assumes every element is a ChallengeItem.
            MyGamesViewModel.MyGamesState.ChallengeItem challengeItem = (MyGamesViewModel.MyGamesState.ChallengeItem) this.items.get(index);
            // M is called with a fixed number before the row and G after it, so the two calls are
            // always paired on this branch.
            composer.M(423683068);
            Function1 onItemClick = this.onClick;
            boolean clickChanged = composer.L(onItemClick) | composer.z(challengeItem);
            Object clickAction = composer.x();
            // A new action is built only when L or z reports true, or x returns the object from
            // Composer.Companion.a(); otherwise the object from x is reused, and a newly built one
            // is passed to q.
            if (clickChanged || clickAction == Composer.Companion.a()) {
                clickAction = new ItemClickAction(onItemClick, challengeItem);
                composer.q(clickAction);
            }
            Function0 itemClickAction = (Function0) clickAction;
            Function1 onItemLongClick = this.onLongClick;
            boolean longClickChanged = composer.L(onItemLongClick) | composer.z(challengeItem);
            Object longClickAction = composer.x();
            if (longClickChanged || longClickAction == Composer.Companion.a()) {
                longClickAction = new ItemLongClickAction(onItemLongClick, challengeItem);
                composer.q(longClickAction);
            }
            // The modifier slot is null and the flags are 0.
            ChallengeItemKt.ChallengeItem(challengeItem, null, itemClickAction, (Function0) longClickAction, composer, 0);
            composer.G();
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }

    final List items;
    final Function1 onClick;
    final Function1 onLongClick;
}
