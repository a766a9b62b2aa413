/*
 * Composable lambda that plays the avatar animation for the avatar displayed in a captured screen
 * state. It takes a holder from RememberHolder.rememberHolder, picks the animation section by
 * comparing the holder's avatar with the displayed one, stores the displayed avatar, then passes
 * the holder, a new configuration and the view model to AvatarAnimation.
 */
package com.cydario.avatar.presentation;

import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.AvatarShopScreenState;
import com.cydario.avatar.presentation.composables.AvatarAnimationConfiguration;
import com.cydario.avatar.presentation.composables.AvatarAnimationKt;
import com.cydario.avatar.presentation.composables.AvatarTrigger;
import com.cydario.avatar.presentation.composables.MutableHolder;
import com.cydario.avatar.presentation.composables.RememberHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarSheetLambda implements Function2 {
    public final AvatarShopScreenState screenState;
    public final AvatarTrigger trigger;
    public final AvatarViewModel viewModel;

    public AvatarSheetLambda(AvatarShopScreenState screenState, AvatarTrigger trigger, AvatarViewModel viewModel) {
        this.screenState = screenState;
        this.trigger = trigger;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            // If the holder has no avatar and one is displayed, the section becomes JUMP; if the
            // holder already has one, the captured trigger is used; if neither has an avatar, the
            // section is left unchanged.
            MutableHolder rememberHolder = RememberHolder.rememberHolder(composer);
            // First avatar to appear jumps in; later changes use the given trigger
            if (rememberHolder.getAvatar() == null && this.screenState.getDisplayedAvatar() != null) {
                rememberHolder.setSection(AvatarTrigger.JUMP);
            } else if (rememberHolder.getAvatar() != null) {
                rememberHolder.setSection(this.trigger);
            }
            // Stored only after the section is chosen, because the checks above must see the
            // holder's earlier avatar; storing it first would make the JUMP branch unreachable
            // once an avatar is displayed.
            rememberHolder.setAvatar(this.screenState.getDisplayedAvatar());
            Modifier modifier = z_2.c(Modifier.Companion, 1.0F);
            // A new configuration object is made on every pass through this branch.
            AvatarAnimationConfiguration avatarAnimationConfiguration = new AvatarAnimationConfiguration(null, null, 5);
            // The holder, not the avatar alone, goes to AvatarAnimation, so the section and avatar
            // set above are read together; 48 and 0 are the trailing int arguments.
            AvatarAnimationKt.AvatarAnimation(rememberHolder, modifier, avatarAnimationConfiguration, this.viewModel, composer, 48, 0);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
