/*
 * Captures the state, avatar, view model, selection callback and flags of the mobile play section
 * so that Compose can call it later with just a composer. Each call passes them to
 * PlayScreenKt.MobilePlaySection.
 */
package com.cydario.play;

import androidx.compose.runtime.Composer;

import com.cydario.avatar.model.Avatar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarItemLambda implements Function2 {
    public final PlayViewModel.State group;
    public final Avatar avatar;
    public final com.cydario.avatar.presentation.AvatarViewModel viewModel;
    public final Function1 onAvatarSelected;
    public final int changedFlags;

    public AvatarItemLambda(PlayViewModel.State group, Avatar avatar, com.cydario.avatar.presentation.AvatarViewModel viewModel, Function1 function1, int i) {
        this.group = group;
        this.avatar = avatar;
        this.viewModel = viewModel;
        this.onAvatarSelected = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument only gets a null check. The argument order differs from the field
        // order: avatar and view model come before the group state.
        return PlayScreenKt.MobilePlaySection(this.changedFlags, composer, this.avatar, this.viewModel, this.group, this.onAvatarSelected);
    }
}
