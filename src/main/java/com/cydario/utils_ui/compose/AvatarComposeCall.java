/*
 * Holds the arguments of one UserAvatar call and replays that call when invoked with a composer,
 * returning Unit. The composer is cast from the first argument. The flags handed on are a3_2.a
 * applied to the fixed value 1, and the stored defaults mask goes through unchanged.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.a3_2;

import com.cydario.utils.chess.AvatarSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls UserAvatar again with the captured arguments.
 */
public final class AvatarComposeCall implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    public final AvatarSource $avatar;
    public final AvatarSize $size;
    public final ThemeColor $color;
    /**
     * Defaults bitmask, handed back to UserAvatar unchanged on every replay.
     */
    public final int $$default;

    public AvatarComposeCall(androidx.compose.ui.d_2 modifier, AvatarSource avatarSource, AvatarSize avatarSize, ThemeColor themeColor, int changed, int defaults) {
        this.$modifier = modifier;
        this.$avatar = avatarSource;
        this.$size = avatarSize;
        this.$color = themeColor;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = a3_2.a(1);
        int defaults = this.$$default;
        UserAvatarKt.UserAvatar(this.$modifier, this.$avatar, this.$size, this.$color, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
