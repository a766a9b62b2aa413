/*
 * Composable callback that redraws one color swatch button from the captured selection flag,
 * color, click handler and change flags.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;

import com.cydario.avatar.model.AvatarItemColor;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarColorUpdater implements Function2 {
    public final boolean $selected;
    public final AvatarItemColor $color;
    public final Function1 $onClick;
    public final int $$changed;

    /**
     * The flags captured here are the only flags the callee receives.
     */
    public AvatarColorUpdater(boolean selected, AvatarItemColor avatarItemColor, Function1 onClick, int changed) {
        this.$selected = selected;
        this.$color = avatarItemColor;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments follow the callee's order: flags, composer, color and handler, with selected
        // last. This differs from the constructor's order, so keep the two aligned when editing.
        return AvatarComposablesKt.updateColorSwatchButton(this.$$changed, composer, this.$color, this.$onClick, this.$selected);
    }
}
