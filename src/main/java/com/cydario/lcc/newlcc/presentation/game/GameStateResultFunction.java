/*
 * One-argument callback that acts by kind. Kinds 0 and 1 each write into a y1_2 holder the value
 * PackedDp.of gives for the received PackedDp's packedValue, and return Unit. Any other kind
 * passes target to ChessExplanationEngine.handleFailure and returns its result.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.y1_2;

import com.cydario.compengine.v2.ChessExplanationEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unit.PackedDp;

/* Stores a received value in a state holder, or reports a failure to the engine. */
public final class GameStateResultFunction implements Function1 {
    
    public final int kind;
    
    public final Object target;
    
    @Override
    public Object invoke(final Object value) {
        switch (kind) {
            // Kinds 0 and 1 run identical steps, so either works with a y1_2 target.
            case 0:
                ((y1_2) this.target).setValue(PackedDp.of(((PackedDp) value).packedValue()));
                return Unit.INSTANCE;
            case 1:
                ((y1_2) this.target).setValue(PackedDp.of(((PackedDp) value).packedValue()));
                return Unit.INSTANCE;
            default:
                // value must be a Throwable in this branch, or the cast throws ClassCastException
                // before the engine is called.
                final Throwable error = (Throwable) value;
                return ChessExplanationEngine.handleFailure((ChessExplanationEngine) this.target);
        }
    }
    
    public GameStateResultFunction(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
