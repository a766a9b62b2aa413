/*
 * Takes no input and returns the result of j4_2.e(Boolean.FALSE) each time it is called.
 */
package com.cydario.slowchess.presentation;

import androidx.compose.runtime.j4_2;

import kotlin.jvm.functions.Function0;

public final class SlowChessInitialStateProvider implements Function0 {
    public SlowChessInitialStateProvider() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return j4_2.e(Boolean.FALSE);
    }
}
