/*
 * Stores every argument of one ChessboardScreenKt.ChessboardScreen call, including the slot
 * contents, background and colour, and runs that call again when invoked with a Composer. The
 * second invoke argument is ignored and Unit.INSTANCE is returned.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoardDecorationLambda implements Function2 {
    public final Modifier modifier;
    /**
     * Width is the only size kept here, while BoardLayoutLambda2 also keeps a height.
     */
    public final float width;
    public final fi.n_2 topBar;
    public final fi.n_2 bottomBar;
    public final fi.n_2 leftPanel;
    public final h1.g_2 content;
    public final fi.n_2 rightPanel;
    public final fi.n_2 overlay;
    public final fi.n_2 footer;
    public final w1.d_2 background;
    public final long backgroundColor;
    /**
     * ChessboardScreen takes two flag words, so two are kept; invoke shows how each is adjusted.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public BoardDecorationLambda(Modifier modifier, float width, fi.n_2 topBar, fi.n_2 bottomBar, fi.n_2 leftPanel, h1.g_2 content, fi.n_2 rightPanel, fi.n_2 overlay, fi.n_2 footer, w1.d_2 background, long backgroundColor, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.width = width;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.leftPanel = leftPanel;
        this.content = content;
        this.rightPanel = rightPanel;
        this.overlay = overlay;
        this.footer = footer;
        this.background = background;
        this.backgroundColor = backgroundColor;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Only the first flag word gets bit 1 ORed in; changed1 goes through a3_2.a as stored, and
        // defaults is passed unchanged.
        ChessboardScreenKt.ChessboardScreen(this.modifier, this.width, this.topBar, this.bottomBar, this.leftPanel, this.content, this.rightPanel, this.overlay, this.footer, this.background, this.backgroundColor, (Composer) composer, a3_2.a(this.changed | 1), a3_2.a(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
