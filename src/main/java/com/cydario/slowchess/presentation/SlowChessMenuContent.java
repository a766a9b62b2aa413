/*
 * Compose lambda that re-runs SlowChessScreenKt.DrawSentDialog with a captured GameState, event
 * callback and change mask, and returns that call's result.
 */
package com.cydario.slowchess.presentation;

import androidx.compose.runtime.Composer;

import com.cydario.slowchess.data.GameState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SlowChessMenuContent implements Function2 {
    public final int $$changed;
    public final Function1 $onEvent;
    public final GameState $source;

    public SlowChessMenuContent(GameState gameState, Function1 function1, int i9) {
        this.$source = gameState;
        this.$onEvent = function1;
        this.$$changed = i9;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The mask comes first and the Composer second, ahead of the state and the callback.
        return SlowChessScreenKt.DrawSentDialog(this.$$changed, composer, this.$source, this.$onEvent);
    }
}
