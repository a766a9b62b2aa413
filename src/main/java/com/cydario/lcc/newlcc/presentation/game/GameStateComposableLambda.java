/*
 * Composable body that forwards the captured live-game state and change bits to
 * LiveChessGameScreenKt.ShowReconnecting and returns its result.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/* Composable lambda. */
public final class GameStateComposableLambda implements Function2 {
    
    public final LiveChessGameViewModel.State state;
    public final int changedBits;
    
    @Override
    public Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Uses the changedBits fixed at construction, with the composer after them.
        return LiveChessGameScreenKt.ShowReconnecting(changedBits, composer, state);
    }
    
    public GameStateComposableLambda(final LiveChessGameViewModel.State state, final int changedBits) {
        this.state = state;
        this.changedBits = changedBits;
    }
}
