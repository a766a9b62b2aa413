/*
 * Draws one row of a lazy list of level previews. For a given index it looks up the
 * LevelPreviewDisplayItem in items, reuses or builds a click action bound to onSelect and that
 * item, and renders the row with LevelPreviewItem. Change bits for the scope and the index are
 * folded into flags first. Those flags decide whether the row is drawn or composer.E is called
 * instead.
 */
package com.cydario.lessons.presentation.home.composables;

import androidx.compose.runtime.Composer;

import com.cydario.lessons.presentation.home.LevelPreviewDisplayItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LevelItemsComposable implements fi.o_2 {
    final List items;
    final Function1 onSelect;

    public LevelItemsComposable(List items, Function1 onSelect) {
        this.items = items;
        this.onSelect = onSelect;
    }

    @Override
    public final Object c(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        d0.e_2 scope = (d0.e_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // merge the scope and index change bits into the flags
        int flags;
        // Bits 2 and 4 describe scope. When neither bit is set, composer.L(scope) chooses 4 or 2;
        // for example, changed 0 with L true gives flags 4.
        if ((changed & 6) == 0) {
            flags = (composer.L(scope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // Bits 16 and 32 do the same for index. With changed 0 and d false, 16 is added, so flags
        // become 4|16 = 20.
        if ((changed & 0x30) == 0) {
            flags |= composer.d(index) ? 32 : 16;
        }
        // 0x93 masks bits 1, 2, 16 and 128, and the second argument is false only when the masked
        // value is 146 (2+16+128). With flags 20, 20 & 0x93 = 16, so the argument is true.
        if (composer.p(flags & 1, (flags & 0x93) != 146)) {
            // index comes from the caller, and a value outside the list throws from List.get.
            LevelPreviewDisplayItem item = (LevelPreviewDisplayItem) items.get(index);
            composer.M(-2107060400);
            Function1 onSelect = this.onSelect;
            // Single | rather than || makes sure both composer.L and composer.z are called on
            // every pass.
            boolean invalid = composer.L(onSelect) | composer.z(item);
            Object onClick = composer.x();
            // recreate the click action only when its inputs changed
            if (invalid || onClick == Composer.Companion.a()) {
                onClick = new LevelItemClickAction(onSelect, item);
                composer.q(onClick);
            }
            // Passes a null modifier and flags 0, whereas LevelPreviewLambda passes its own
            // modifier.
            LessonLevelPreviewKt.LevelPreviewItem(item, (Function0) onClick, null, composer, 0);
            composer.G();
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
