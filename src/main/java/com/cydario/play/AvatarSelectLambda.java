/*
 * Holds the inputs of the avatar background section so that Compose can call it again as a
 * composer-and-flags function. Each call forwards the stored modifier, avatar, view model, state
 * and selection callback to PlayScreenKt.AvatarBackgroundSection.
 */
package com.cydario.play;

import androidx.compose.runtime.Composer;

import com.cydario.avatar.model.Avatar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarSelectLambda implements Function2 {
    public final PlayViewModel.State state;
    public final Avatar avatar;
    public final com.cydario.avatar.presentation.AvatarViewModel viewModel;
    public final Function1 onSelect;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public AvatarSelectLambda(PlayViewModel.State state, Avatar avatar, com.cydario.avatar.presentation.AvatarViewModel viewModel, Function1 function1, androidx.compose.ui.Modifier modifier, int i) {
        this.state = state;
        this.avatar = avatar;
        this.viewModel = viewModel;
        this.onSelect = function1;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A null flag argument throws at the getClass check; otherwise it is ignored, and
        // changedFlags is passed as the first argument, with the composer second.
        return PlayScreenKt.AvatarBackgroundSection(this.changedFlags, composer, this.modifier, this.avatar, this.viewModel, this.state, this.onSelect);
    }
}
