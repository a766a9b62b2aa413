/*
 * Runs ChessboardDrawLayer.DrawOnBoard again with a stored modifier, a boolean, an int size and a
 * content function, using the Composer passed to invoke and ignoring the second argument.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoardSlotLambda implements Function2 {
    public final Modifier modifier;
    public final boolean drawDeps;
    public final int size;
    public final Function2 content;
    public final int changed;

    public BoardSlotLambda(Modifier modifier, boolean drawDeps, int size, Function2 content, int changed) {
        this.modifier = modifier;
        this.drawDeps = drawDeps;
        this.size = size;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Bit 1 is ORed into changed before a3_2.a; with no defaults word, every other stored
        // value is passed as given.
        ChessboardDrawLayer.DrawOnBoard(this.modifier, this.drawDeps, this.size, this.content, (Composer) composer, a3_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
