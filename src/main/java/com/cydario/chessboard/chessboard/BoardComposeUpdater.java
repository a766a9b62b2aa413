/*
 * Holds the arguments of one ChessboardLayouts.ChessboardPanel call so the panel can be run again
 * later as a Function2. invoke derives the changed value from changedFlags and forwards every
 * captured field in constructor order. It then returns Unit.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import b0.ChessboardPanelStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposes the chessboard panel with the captured arguments. */
public final class BoardComposeUpdater implements Function2 {
    public final Function0 callback;
    public final int changedFlags;
    public final h1.g_2 content;
    public final Modifier modifier;
    public final h1.g_2 overlay;
    public final float panel2Size;
    public final float panel3Size;
    public final ChessboardPanelStyle style;

    public BoardComposeUpdater(Modifier modifier, Function0 callback, h1.g_2 content,
            ChessboardPanelStyle style, float panel2Size, float panel3Size, h1.g_2 overlay, int changedFlags) {
        this.modifier = modifier;
        this.callback = callback;
        this.content = content;
        this.style = style;
        this.panel2Size = panel2Size;
        this.panel3Size = panel3Size;
        this.overlay = overlay;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer; any other object throws ClassCastException here.
        Composer composer = (Composer) p1;
        // The OR forces the lowest bit on before a3_2.a is applied, so a stored 6 reaches it as 7
        // and a stored 0 reaches it as 1.
        int changed = a3_2.a(this.changedFlags | 1);
        ChessboardLayouts.ChessboardPanel(this.modifier, this.callback, this.content,
                this.style, this.panel2Size, this.panel3Size, this.overlay, composer, changed);
        return Unit.INSTANCE;
    }
}
