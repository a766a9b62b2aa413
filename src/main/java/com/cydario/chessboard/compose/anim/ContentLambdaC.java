/*
 * Captures an animation set, a board display state and a board geometry. When invoked with a
 * Composer, it draws the state overlay through ClassicAnimationSet.drawStateOverlay.
 */
package com.cydario.chessboard.compose.anim;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.chessboard.compose.render.BoardGeometry;
import com.cydario.chessboard.compose.state.BoardDisplayState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambdaC implements Function2 {
    public final ClassicAnimationSet animationSet;
    public final BoardDisplayState displayState;
    public final BoardGeometry geometry;

    /**
     * The changed argument is accepted but not stored; invoke builds its flags from the constant 1
     * instead.
     */
    public ContentLambdaC(ClassicAnimationSet animationSet, BoardDisplayState displayState, BoardGeometry geometry, int changed) {
        this.animationSet = animationSet;
        this.displayState = displayState;
        this.geometry = geometry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Because the flags come from a constant, every invocation passes the same value whatever
        // the caller's bits were.
        int changedFlags = a3_2.a(1);
        this.animationSet.drawStateOverlay(this.displayState, this.geometry, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
