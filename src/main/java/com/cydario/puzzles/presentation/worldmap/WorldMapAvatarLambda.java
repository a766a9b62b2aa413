/*
 * Replays LevelsContentKt.AvatarItem with the arguments captured at construction, given a new
 * composer, and returns whatever AvatarItem returns. Despite its name, $avatarColors holds the
 * AvatarViewModel.
 */
package com.cydario.puzzles.presentation.worldmap;

import com.cydario.avatar.model.Avatar;
import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.avatar.presentation.composables.AvatarTrigger;

import kotlin.jvm.functions.Function2;

public final class WorldMapAvatarLambda implements Function2 {
    public final Avatar $avatar;
    public final AvatarViewModel $avatarColors;
    public final AvatarTrigger $avatarTrigger;
    /**
     * Passed to AvatarItem unchanged; the changed argument of invoke is not read.
     */
    public final int $$changed;
    public final boolean $enabled;
    public final androidx.compose.ui.d_2 $modifier;

    public WorldMapAvatarLambda(Avatar avatar, AvatarViewModel avatarViewModel, androidx.compose.ui.d_2 modifier, boolean enabled, AvatarTrigger avatarTrigger, int changed) {
        this.$avatar = avatar;
        this.$avatarColors = avatarViewModel;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$avatarTrigger = avatarTrigger;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 currentComposer = (androidx.compose.runtime.n_2) composer;
        // Argument order differs from the constructor's: flags and composer come first, enabled
        // last.
        return LevelsContentKt.AvatarItem(this.$$changed, currentComposer, this.$modifier, this.$avatar, this.$avatarColors, this.$avatarTrigger, this.$enabled);
    }
}
