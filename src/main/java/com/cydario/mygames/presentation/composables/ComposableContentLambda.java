/*
 * Adapts a captured target, modifier and change mask into a two-argument Compose content function,
 * so one class can serve two composables picked by kind. The Composer arrives as the first
 * argument. Kind 0 forwards to the game date label and returns its result. Every other kind draws
 * a Rive puff node from a CommandQueue target and returns Unit.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.rive.core.CommandQueue;

import com.cydario.mygames.model.GameHistoryItem;
import com.cydario.puzzles.presentation.worldmap.RivePuffNodeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    // Selects which composable body invoke() runs
    public final int kind;
    /**
     * Cast according to kind when invoke runs: a GameHistoryItem for kind 0 and a CommandQueue
     * otherwise, so a mismatched pairing throws ClassCastException.
     */
    public final Object target;
    public final Modifier modifier;
    public final int changed;

    public ComposableContentLambda(Object target, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                return GameListItems.GameDateLabelUpdate(this.changed, (Composer) composerArg, this.modifier, (GameHistoryItem) this.target);
            default:
                // The flags argument is unboxed only as a type check, so a null or non-Integer
                // value throws and its value is ignored.
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                Modifier modifier = this.modifier;
                // Bit 0 is forced on before the mask goes to updateChangedFlags, e.g. changed 6
                // becomes 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RivePuffNodeKt.RivePuffNode((CommandQueue) this.target, modifier, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
