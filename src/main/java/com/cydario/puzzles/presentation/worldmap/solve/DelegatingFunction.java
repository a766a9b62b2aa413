/*
 * Routes one Function1 call to one of two static helpers chosen by kind, passing target as the
 * first value and the call argument as the second.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import androidx.compose.foundation.lazy.layout.j2_2;

import animation.Animatable2;

import graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

import lists.MapCards;

public final class DelegatingFunction implements Function1 {
    public final int kind;
    public final Object target;

    public DelegatingFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // The kind selects which of the two wrapped lambdas runs.
    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return LevelProgressKt.updateProgressLayer((Animatable2) this.target, (GraphicsLayerScope) arg);
            default:
                // Every kind other than 0 lands here, so target must be a MapCards and the
                // argument a j2_2, or the casts throw ClassCastException.
                return MapCards.applyLayoutItem((MapCards) this.target, (j2_2) arg);
        }
    }
}
