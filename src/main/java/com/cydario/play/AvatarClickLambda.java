/*
 * Captures the arguments of the avatar button section so that Compose can call it later as a
 * function of composer and flags. Each call forwards the stored avatar, view model, click action,
 * modifier and flags to PlayScreenKt.AvatarButtonSection.
 */
package com.cydario.play;

import androidx.compose.runtime.Composer;

import com.cydario.avatar.model.Avatar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AvatarClickLambda implements Function2 {
    public final Avatar avatar;
    public final com.cydario.avatar.presentation.AvatarViewModel viewModel;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * These flags are fixed at construction and reused on every call.
     */
    public final int changedFlags;

    public AvatarClickLambda(Avatar avatar, com.cydario.avatar.presentation.AvatarViewModel viewModel, Function0 function0, androidx.compose.ui.Modifier modifier, int i) {
        this.avatar = avatar;
        this.viewModel = viewModel;
        this.onClick = function0;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast and null-checked by the getClass call, so a null
        // throws; the stored flags are what reach the section.
        return PlayScreenKt.AvatarButtonSection(this.changedFlags, composer, this.modifier, this.avatar, this.viewModel, this.onClick);
    }
}
