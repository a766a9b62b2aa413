/*
 * Composable body shared by two screens. Kind 0 renders LiveChessGameScreenKt.ShowGameSettings,
 * and any other kind renders TimeControlPopupKt.TimeControlOptions, each with the composer and the
 * captured change bits. The untyped owner and argument fields change type with kind, so a caller
 * must pair them with it.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.Composer;

import com.cydario.play.timecontrol.model.TimeControlState;
import com.cydario.play.timecontrol.presentation.TimeControlPopupKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Composable lambda. */
public final class GameComposableLambda implements Function2 {
    
    /**
     * Read on each invoke: 0 selects the settings branch and every other value the time-control
     * branch.
     */
    public final int kind;
    public final Object owner;
    public final Function0 onAction;
    /**
     * For kind 0 this is a Function1 passed last; otherwise it is an androidx.compose.ui.d_2
     * passed before owner.
     */
    public final Object argument;
    public final int changedBits;
    
    @Override
    public Object invoke(final Object composerArg, final Object changedArg) {
        switch (kind) {
            case 0:
                return LiveChessGameScreenKt.ShowGameSettings(
                        changedBits, (Composer) composerArg, (LiveChessGameViewModel.State) this.owner,
                        this.onAction,
                        (Function1) this.argument
                );
            default:
                // Here owner is a TimeControlState and onAction is passed last, whereas the
                // settings branch puts state before both callbacks.
                return TimeControlPopupKt.TimeControlOptions(changedBits, (Composer) composerArg, (androidx.compose.ui.d_2) argument, (TimeControlState) owner, onAction);
        }
    }
    
    /**
     * kind is taken last, after changedBits, not in field order.
     */
    public GameComposableLambda(final Object owner, final Function0 onAction, final Object argument, final int changedBits, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.onAction = onAction;
        this.argument = argument;
        this.changedBits = changedBits;
    }
}
