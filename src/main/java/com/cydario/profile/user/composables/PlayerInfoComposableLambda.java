/*
 * Holds a PlayerInfo and flags so that PlayerInfoSection.Render can be called later with a given
 * composer. Invoke ignores the value of its Integer argument and returns Unit.
 */
package com.cydario.profile.user.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cydario.utils.chess.PlayerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerInfoComposableLambda implements Function2 {
    public final PlayerInfo playerInfo;

    public final int flags;

    public PlayerInfoComposableLambda(PlayerInfo playerInfo, int flags) {
        this.playerInfo = playerInfo;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags, with bit 0 forced on, feed updateChangedFlags; for example, flags 6
        // become 7.
        PlayerInfoSection.Render(this.playerInfo, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
