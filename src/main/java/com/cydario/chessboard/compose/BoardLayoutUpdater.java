/*
 * Captures a BoardComposeKt.Board call so the board can be recomposed: the controller, the state
 * holder, a modifier, four booleans and two ComposeFunction3 slots. invoke casts its first
 * argument to Composer and replays the call with a flag derived from the constant 1 plus the
 * stored flags. It then returns Unit.
 */
package com.cydario.chessboard.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import fi.ComposeFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the board layout with the captured arguments. */
public final class BoardLayoutUpdater implements Function2 {
    public final boolean coordinatesVisible;
    public final ComposeFunction3 content;
    /**
     * Set from the constructor's last parameter, flags, and passed unchanged as Board's final
     * argument.
     */
    public final int flags;
    public final boolean flipped;
    public final boolean interactive;
    public final boolean animating;
    public final BoardController controller;
    public final ComposeFunction3 overlay;
    public final BoardStateHolder stateHolder;
    public final Modifier modifier;

    /**
     * The constructor takes the booleans as flipped, coordinatesVisible, interactive, animating.
     * That differs from the order in the Board call, so callers and invoke must each keep their
     * own order.
     */
    public BoardLayoutUpdater(BoardController controller, BoardStateHolder stateHolder, Modifier modifier,
            boolean flipped, boolean coordinatesVisible, boolean interactive, boolean animating,
            ComposeFunction3 content, ComposeFunction3 overlay, int changedFlags, int flags) {
        this.controller = controller;
        this.stateHolder = stateHolder;
        this.modifier = modifier;
        this.flipped = flipped;
        this.coordinatesVisible = coordinatesVisible;
        this.interactive = interactive;
        this.animating = animating;
        this.content = content;
        this.overlay = overlay;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = a3_2.a(1);
        // Four booleans follow modifier in the order interactive, animating, coordinatesVisible, flipped.
        // Swapping any two compiles but changes behavior.
        BoardComposeKt.Board(this.controller, this.stateHolder, this.modifier, this.interactive,
                this.animating, this.coordinatesVisible, this.flipped, this.content, this.overlay,
                composer, changed, this.flags);
        return Unit.INSTANCE;
    }
}
