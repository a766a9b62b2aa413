/*
 * Captures a PlayerInfo, a click action, a change callback and two flag values. On invoke it calls
 * UserProfileScreen.Render with them and the given composer, then returns Unit. The Integer second
 * argument is unboxed but takes no part.
 */
package com.cydario.profile.user.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cydario.utils.chess.PlayerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerSectionLambda implements Function2 {
    public final PlayerInfo playerInfo;

    public final Function0 onClick;

    public final Function1 onChange;

    public final int flags;

    public final int changedFlags;

    public PlayerSectionLambda(PlayerInfo playerInfo, Function0 onClick, Function1 onChange, int flags, int changedFlags) {
        this.playerInfo = playerInfo;
        this.onClick = onClick;
        this.onChange = onChange;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only flags passes through updateChangedFlags, with bit 0 set, so 4 becomes 5.
        // changedFlags is forwarded unchanged as the last argument.
        UserProfileScreen.Render(this.playerInfo, this.onClick, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changedFlags);
        return Unit.INSTANCE;
    }
}
