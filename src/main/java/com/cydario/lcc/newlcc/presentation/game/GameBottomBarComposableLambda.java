/*
 * Composable body that forwards the captured state, two callbacks and change bits to
 * LiveChessGameScreenKt.ShowChallenge and returns its result.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* Composable lambda. */
public final class GameBottomBarComposableLambda implements Function2 {
    
    public final LiveChessGameViewModel.State state;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final int changedBits;
    
    @Override
    public Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changedBits and the composer come first, then state, onFirst and onSecond, which is not
        // the constructor order.
        return LiveChessGameScreenKt.ShowChallenge(changedBits, composer, state, onFirst, onSecond);
    }
    
    public GameBottomBarComposableLambda(final LiveChessGameViewModel.State state, final Function0 onFirst2, final Function0 onSecond2, final int changedBits) {
        this.state = state;
        this.onFirst = onFirst2;
        this.onSecond = onSecond2;
        this.changedBits = changedBits;
    }
}
