/*
 * Composable body with three branches picked by kind. Kind 0 shows the resignation-confirm sheet
 * from LiveChessGameScreenKt, kind 1 shows TimeControlPopupKt.TimeControlPopup, and any other kind
 * shows UpgradeModalKt.UpgradeModal. owner and argument are cast per branch, so their types must
 * match the kind chosen at construction. The first two branches return the called function's
 * result, and the third returns Unit.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.play.timecontrol.model.TimeControlState;
import com.cydario.play.timecontrol.presentation.TimeControlPopupKt;
import com.cydario.upgrademodal.UpgradeModalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sh.ComposableContent;

/* Composable lambda. */
public final class GameUpgradeComposableLambda implements Function2 {
    
    public final int kind;
    
    /**
     * A live-game State for kind 0, a TimeControlState for kind 1 and an UpgradeModalContext
     * otherwise.
     */
    public final Object owner;
    public final Function0 callback;
    /**
     * Typed as ComposableContent but cast to Function1 for kind 0 and to Function0 otherwise.
     */
    public final ComposableContent argument;
    public final int changedBits;
    
    @Override
    public Object invoke(final Object composerArg, final Object changedArg) {
        switch (kind) {
            case 0:
                return LiveChessGameScreenKt.ShowConfirmResignationSheet(changedBits,
                        (Composer) composerArg, (LiveChessGameViewModel.State) owner,
                        this.callback,
                        (Function1) this.argument
                );
            case 1:
                // The callback goes before the cast argument, both after owner.
                return TimeControlPopupKt.TimeControlPopup(changedBits, (Composer) composerArg, (TimeControlState) owner,
                        this.callback, (Function0) this.argument
                );
            default:
                final Function0 secondCallback = (Function0) argument;
                final Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Sets the lowest bit before a3_2.a; for example changedBits 6 becomes 7.
                final int changedFlags = a3_2.a(changedBits | 1);
                // callback comes before secondCallback, and the composer precedes the adjusted
                // flags.
                UpgradeModalKt.UpgradeModal((com.cydario.upgrademodal.UpgradeModalContext) owner, callback, secondCallback, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
    
    public GameUpgradeComposableLambda(final Object owner, final Function0 callback, final ComposableContent argument, final int changedBits, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.argument = argument;
        this.changedBits = changedBits;
    }
}
