/*
 * Zero-argument supplier with four modes chosen by switchId: return the stored PlayersRatings,
 * call FriendListFragment2.onLoadMoreRequested, send OnResignConfirmed to a stored Function1, or
 * read a list from a y1_2 value.
 */
package com.cydario.compengine.v2;

import androidx.compose.runtime.w4_2;
import androidx.compose.runtime.y1_2;

import com.dorvolio.compengine.PlayersRatings;
import com.cydario.profile.friend.FriendListFragment2;
import com.cydario.slowchess.data.SlowChessGameAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueSupplier implements Function0<Object> {
    public final int switchId;
    public final Object target;

    /**
     * Sets mode 0 with the ratings as target, so invoke returns them as they are.
     */
    public ValueSupplier(PlayersRatings playersRatings, QuickAnalysisRunner quickAnalysisRunner) {
        this.switchId = 0;
        this.target = playersRatings;
    }

    public ValueSupplier(int i, Object obj) {
        this.switchId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.switchId) {
            case 0:
                return (PlayersRatings) this.target;
            case 1:
                return FriendListFragment2.onLoadMoreRequested((FriendListFragment2) this.target);
            case 2:
                ((Function1) this.target).invoke(SlowChessGameAction.OnResignConfirmed.INSTANCE);
                return Unit.INSTANCE;
            default:
                w4_2 state = (y1_2) this.target;
                if (state != null) {
                    // A null target returns null. Otherwise the value must be a List, or the cast
                    // throws ClassCastException.
                    return (List) state.getValue();
                }
                return null;
        }
    }
}
