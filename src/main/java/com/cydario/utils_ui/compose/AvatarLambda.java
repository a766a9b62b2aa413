/*
 * Restart callback for MapRouteHolder.Avatar: it holds the modifier, avatar source, size, border
 * width and caller's flags, and replays the call with them when Compose recomposes the scope.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.utils.chess.AvatarSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarLambda implements Function2 {
    public final Modifier $modifier;
    public final AvatarSource $avatar;
    public final float $size;
    public final float $borderWidth;
    public final int $$changed;

    public AvatarLambda(Modifier $modifier, AvatarSource $avatar, float $size, float $borderWidth, int $$changed) {
        this.$modifier = $modifier;
        this.$avatar = $avatar;
        this.$size = $size;
        this.$borderWidth = $borderWidth;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is forced on before updateChangedFlags, so captured flags of 6 become 7 and flags
        // of 7 stay 7.
        int $changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        MapRouteHolder.Avatar($modifier, $avatar, $size, $borderWidth, $composer, $changed);
        return Unit.INSTANCE;
    }
}
