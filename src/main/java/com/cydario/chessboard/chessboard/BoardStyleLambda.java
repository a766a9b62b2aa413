/*
 * Runs ChessboardLayout.Chessboard again with a stored modifier, enabled flag, int size and
 * content, taking the Composer from invoke's first argument.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoardStyleLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final int size;
    public final h1.g_2 content;
    public final int changed;
    public final int defaults;

    public BoardStyleLambda(Modifier modifier, boolean enabled, int size, h1.g_2 content, int changed, int defaults) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.size = size;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Bit 1 is ORed into changed before a3_2.a, and defaults is passed unchanged; content here
        // is an h1.g_2, not the Function2 that BoardSlotLambda keeps.
        ChessboardLayout.Chessboard(this.modifier, this.enabled, this.size, this.content, (Composer) composer, a3_2.a(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
