/*
 * Reads the current Boolean from stateHolder on every run and hands it to onChanged, so the
 * callback sees the value held at call time rather than at construction.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import androidx.compose.runtime.y1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanChangeAction implements Function0 {
    public final Function1 onChanged;
    public final y1_2 stateHolder;

    public BooleanChangeAction(y1_2 stateHolder, Function1 function1) {
        this.onChanged = function1;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        Boolean bool = (Boolean) this.stateHolder.getValue();
        // Unboxing here makes a null held value fail with a NullPointerException before onChanged
        // is reached.
        bool.booleanValue();
        this.onChanged.invoke(bool);
        return Unit.INSTANCE;
    }
}
