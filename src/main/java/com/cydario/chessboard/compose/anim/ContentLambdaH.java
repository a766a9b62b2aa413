/*
 * Captures an animation set, a pi.f_2 source, highlight colors and a board geometry. When invoked
 * with a Composer, it hands all of them to ClassicAnimationSet.showCheckEffect.
 */
package com.cydario.chessboard.compose.anim;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.chessboard.compose.render.BoardGeometry;
import com.cydario.chessboard.compose.render.BoardHighlightColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambdaH implements Function2 {
    public final ClassicAnimationSet animationSet;
    public final pi.f_2 source;
    public final BoardHighlightColors colors;
    public final BoardGeometry geometry;

    /**
     * The changed argument is accepted but not stored; invoke builds its flags from the constant 1
     * instead.
     */
    public ContentLambdaH(ClassicAnimationSet animationSet, pi.f_2 source, BoardHighlightColors colors, BoardGeometry geometry, int changed) {
        this.animationSet = animationSet;
        this.source = source;
        this.colors = colors;
        this.geometry = geometry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Because the flags come from a constant, every invocation passes the same value whatever
        // the caller's bits were.
        int changedFlags = a3_2.a(1);
        this.animationSet.showCheckEffect(this.source, this.colors, this.geometry, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
