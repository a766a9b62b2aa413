/*
 * Composable body that hands the captured state, a dismiss callback, a confirm callback and the
 * change bits to LiveChessGameScreenKt.ShowReconnectionPopups and returns its result.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* Composable lambda. */
public final class GameDialogComposableLambda implements Function2 {
    
    public final LiveChessGameViewModel.State state;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final int changedBits;
    
    @Override
    public Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changedBits comes first and the composer second; onDismiss goes before onConfirm, so
        // swapping the constructor arguments swaps the two callbacks.
        return LiveChessGameScreenKt.ShowReconnectionPopups(changedBits, composer, state, onDismiss, onConfirm);
    }
    
    public GameDialogComposableLambda(final LiveChessGameViewModel.State state, final Function0 onDismiss2, final Function0 onConfirm2, final int changedBits) {
        this.state = state;
        this.onDismiss = onDismiss2;
        this.onConfirm = onConfirm2;
        this.changedBits = changedBits;
    }
}
