/*
 * Draws the list item at each index by passing it, with the Composer, to the stored content
 * function. It uses the same scope and index change bits as GridItemContent.
 */
package com.cydario.video.presentation.browse;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;

public final class ItemContentLambda implements fi.o_2 {
    final List items;
    final h1.g_2 content;

    public ItemContentLambda(List items, h1.g_2 content) {
        this.items = items;
        this.content = content;
    }

    @Override // fi.o_2
    public final Object c(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        d0.e_2 itemScope = (d0.e_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 6) == 0) {
            changed |= composer.L(itemScope) ? 4 : 2;
        }
        // 0x93 is 147, covering bits 1, 2, 16 and 128. The value 146 means bits 2, 16 and 128 are
        // set and bit 1 is clear; for example, 2 from the scope plus 16 from the index plus a
        // caller-supplied 128.
        if ((changed & 48) == 0) {
            changed |= composer.d(index) ? 32 : 16;
        }
        // Skips the item when neither scope nor index changed
        if (composer.p(changed & 1, (changed & 0x93) != 146)) {
            Object item = this.items.get(index);
            composer.M(-161910792);
            this.content.invoke(item, composer, 0);
            composer.G();
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
