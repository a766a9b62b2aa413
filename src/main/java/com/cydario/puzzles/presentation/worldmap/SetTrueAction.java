/*
 * Action that sets the captured mutable state to true and returns Unit; calling it again leaves
 * the state true.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetTrueAction implements Function0 {
    public final MutableState $flag$delegate;

    public SetTrueAction(MutableState flagState) {
        this.$flag$delegate = flagState;
    }

    @Override
    public final Object invoke() {
        this.$flag$delegate.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
