/*
 * Renders the grid cell at each index by fetching that index's VideoListDisplayItem and drawing it
 * with VideoList. The stored content callback, spacing and padding are passed along each time.
 * Change bits for scope and index are completed before the draw-or-skip decision.
 */
package com.cydario.video.presentation.browse;

import androidx.compose.runtime.Composer;

import java.util.List;

import com.cydario.video.model.VideoListDisplayItem;
import com.cydario.video.presentation.browse.composables.VideoListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GridItemContent implements fi.o_2 {
    final List items;
    final Function1 content;
    final float spacing;
    final float padding;

    public GridItemContent(List items, Function1 content, float spacing, float padding) {
        this.items = items;
        this.content = content;
        this.spacing = spacing;
        this.padding = padding;
    }

    @Override // fi.o_2
    public final Object c(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        d0.e_2 itemScope = (d0.e_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Mask 6 holds the scope bits and mask 48 the index bits. Each is filled in only when the
        // caller left it at zero: 4 or 32 when the composer check returns true, otherwise 2 or 16.
        if ((changed & 6) == 0) {
            changed |= composer.L(itemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= composer.d(index) ? 32 : 16;
        }
        // Skips the item when neither scope nor index changed
        if (composer.p(changed & 1, (changed & 0x93) != 146)) {
            VideoListDisplayItem videoListDisplayItem = (VideoListDisplayItem) this.items.get(index);
            composer.M(1455985974);
            float itemPadding = this.padding;
            VideoListKt.VideoList(videoListDisplayItem, this.content, null, this.spacing, itemPadding, composer, 0);
            composer.G();
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
