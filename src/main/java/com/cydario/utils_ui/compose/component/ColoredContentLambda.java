/*
 * Forwards the captured color and content lambda, with the composer, to
 * ChessComponentsKt.ContentColor and returns whatever that call returns rather than Unit.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.jvm.functions.Function2;

public final class ColoredContentLambda implements Function2 {
    public final long color;
    public final h1.g_2 content;
    public final int changed;

    public ColoredContentLambda(final long color, final h1.g_2 content, final int changed) {
        this.color = color;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        // changed is passed exactly as stored, with no bit set and no a3_2.a conversion.
        return ChessComponentsKt.ContentColor(this.changed, this.color, composer, this.content);
    }
}
