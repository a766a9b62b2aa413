/*
 * Composable callback that redraws the avatar animation from a captured editor state, modifier,
 * animation configuration and view model, forwarding both the change flags and the default flags.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.presentation.AvatarViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarHeaderUpdater implements Function2 {
    public final AvatarEditorState $state;
    public final Modifier $modifier;
    public final AvatarAnimationConfiguration $animationConfig;
    public final AvatarViewModel $viewModel;
    public final int $$changed;
    /**
     * Default flags, forwarded as the last argument without any change.
     */
    public final int $$default;

    public AvatarHeaderUpdater(AvatarEditorState avatarEditorState, Modifier modifier, AvatarAnimationConfiguration avatarAnimationConfiguration, AvatarViewModel avatarViewModel, int changed, int defaults) {
        this.$state = avatarEditorState;
        this.$modifier = modifier;
        this.$animationConfig = avatarAnimationConfiguration;
        this.$viewModel = avatarViewModel;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Number) changed).intValue();
        // Only the change flags are adjusted: they are OR-ed with 1 and passed through
        // updateChangedFlags, so stored flags 6 become updateChangedFlags(7). The default flags go
        // through as stored.
        AvatarAnimationKt.AvatarAnimation(this.$state, this.$modifier, this.$animationConfig, this.$viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
