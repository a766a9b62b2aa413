/*
 * Holds the arguments for a Highlight composable call and replays them as Compose content taking a
 * Composer and an int. The stored changed bits are adjusted before they are passed on.
 */
package com.cydario.chessboard.compose.anim;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.chessboard.CheckHighlight;
import com.cydario.chessboard.compose.render.BoardGeometry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChessboardContent implements Function2 {
    public final CheckHighlight highlight;
    public final long color;
    public final Function0 callback;
    public final BoardGeometry geometry;
    /**
     * Changed-flag bits captured from the caller; invoke sets bit 0 before converting them through
     * a3_2.a.
     */
    public final int changed;

    public ChessboardContent(CheckHighlight highlight, long color, Function0 callback, BoardGeometry geometry, int changed) {
        this.highlight = highlight;
        this.color = color;
        this.callback = callback;
        this.geometry = geometry;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing with 1 forces the lowest bit on, so a stored 6 becomes 7 before conversion.
        int changedFlags = a3_2.a(this.changed | 1);
        HighlightKt.Highlight(this.highlight, this.color, this.callback, this.geometry, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
