/*
 * Composable body that shows the seek popup from LiveChessGameScreenKt for kind 0. Any other kind
 * draws EventListKt.EventList over a ClientEvent and a List. owner and data are untyped, and their
 * meaning follows kind.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import events.EventListKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import v2.ClientEvent;

/* Composable lambda. */
public final class GameContentComposableLambda implements Function2 {
    
    public final int kind;
    
    public final Object owner;
    /**
     * A Function0 for the seek popup and a List for the event list.
     */
    public final Object data;
    public final int changedBits;
    
    @Override
    public Object invoke(final Object composerArg, final Object changedArg) {
        switch (kind) {
            case 0:
                return LiveChessGameScreenKt.ShowSeekPopup(changedBits, (Composer) composerArg, (LiveChessGameViewModel.State) owner,
                        (Function0) data
                );
            default:
                // Unlike the seek branch, changedBits goes through a3_2.a with its lowest bit set,
                // so 4 becomes 5 before the call, and Unit is returned in place of a result.
                EventListKt.EventList((ClientEvent) owner, (List) data, (Composer) composerArg, a3_2.a(changedBits | 1));
                return Unit.INSTANCE;
        }
    }
    
    /**
     * Parameters are changedBits, kind, owner and data, which is not the field order.
     */
    public GameContentComposableLambda(final int changedBits, final int kind, final Object owner, final Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.changedBits = changedBits;
    }
}
