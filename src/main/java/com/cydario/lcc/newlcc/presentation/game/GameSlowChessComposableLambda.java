/*
 * Composable body for two screens. Kind 0 renders LiveChessGameScreenKt.ConnectionLostPopup over a
 * live-game State with slot cast to Function0. Any other kind renders
 * SlowChessGameScreenKt.SlowChessGameContent over a GameState with slot cast to Function1. Both
 * branches get the captured change bits and the composer and return the called function's result.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.Composer;

import com.cydario.slowchess.data.GameState;
import com.cydario.slowchess.presentation.SlowChessGameScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sh.ComposableContent;

/* Composable lambda. */
public final class GameSlowChessComposableLambda implements Function2 {
    
    public final int kind;
    
    public final Object owner;
    /**
     * Stored as ComposableContent but cast when used, so the object must also implement Function0
     * for kind 0 or Function1 otherwise.
     */
    public final ComposableContent slot;
    public final int changedBits;
    
    @Override
    public Object invoke(final Object composerArg, final Object changedArg) {
        switch (kind) {
            case 0:
                return LiveChessGameScreenKt.ConnectionLostPopup(changedBits,
                        (Composer) composerArg, (LiveChessGameViewModel.State) owner,
                        (Function0) this.slot
                );
            default:
                return SlowChessGameScreenKt.SlowChessGameContent(changedBits,
                        (Composer) composerArg, (GameState) owner,
                        (Function1) this.slot
                );
        }
    }
    
    /**
     * kind is taken last, after changedBits.
     */
    public GameSlowChessComposableLambda(final Object owner, final ComposableContent slot, final int changedBits, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.slot = slot;
        this.changedBits = changedBits;
    }
}
