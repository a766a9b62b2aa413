/*
 * Replays TabRowComponents.ScrollableTabRow with the captured modifier, list state, changed value,
 * content padding, elevation, content and header when invoked with a composer, and returns Unit.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    public final androidx.compose.ui.d_2 modifier;
    public final v.l1_2 listState;
    /**
     * changed sits among the content arguments and is passed in that position, not as a flag word.
     */
    public final int changed;
    public final b0.r0_2 contentPadding;
    public final float elevation;
    public final Function2 content;
    public final h1.g_2 header;

    public ListContentLambda(final androidx.compose.ui.d_2 modifier, final v.l1_2 listState, final int changed, final b0.r0_2 contentPadding, final float elevation, final Function2 content, final h1.g_2 header, final int n) {
        this.modifier = modifier;
        this.listState = listState;
        this.changed = changed;
        this.contentPadding = contentPadding;
        this.elevation = elevation;
        this.content = content;
        this.header = header;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // The flags are a fixed constant passed through a3_2.a, so every replay sends the same
        // value whatever was captured.
        final int moreFlags = androidx.compose.runtime.a3_2.a(1572865);
        TabRowComponents.ScrollableTabRow(this.modifier, this.listState, this.changed, this.contentPadding, this.elevation, this.content, this.header, composer, moreFlags);
        return Unit.INSTANCE;
    }
}
