/*
 * Callback that receives a RiveAnimationView and forwards it to updateAvatarAnimation. It passes
 * the captured avatar, animation configuration, editor state, three mutable animation states, a
 * progress state and the view model along with it. The states are shared by reference, so any
 * writes the update makes to them show up for the other code that holds the same objects.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.cydario.avatar.model.Avatar;
import com.cydario.avatar.presentation.AvatarViewModel;

import kotlin.jvm.functions.Function1;

public final class RiveAnimationCallback implements Function1 {
    public final Avatar $avatar;
    public final AvatarAnimationConfiguration $animationConfig;
    public final AvatarEditorState $state;
    public final MutableState $firstAnimationState;
    public final MutableState $secondAnimationState;
    public final State $progressState;
    public final AvatarViewModel $viewModel;
    public final MutableState $thirdAnimationState;

    public RiveAnimationCallback(Avatar avatar, AvatarAnimationConfiguration avatarAnimationConfiguration, AvatarEditorState avatarEditorState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, AvatarViewModel avatarViewModel, MutableState mutableState4) {
        this.$avatar = avatar;
        this.$animationConfig = avatarAnimationConfiguration;
        this.$state = avatarEditorState;
        this.$firstAnimationState = mutableState;
        this.$secondAnimationState = mutableState2;
        // The third State parameter is stored as the read-only progress state, while the fourth
        // MutableState goes to $thirdAnimationState. Callers must pass the states in that order.
        this.$progressState = mutableState3;
        this.$viewModel = avatarViewModel;
        this.$thirdAnimationState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableState thirdAnimationState = this.$thirdAnimationState;
        RiveAnimationView riveAnimationView = (RiveAnimationView) obj;
        // The single argument is cast to RiveAnimationView and placed last, after every captured
        // value, to match the callee's parameter order.
        return AvatarAnimationKt.updateAvatarAnimation(this.$avatar, this.$animationConfig, this.$state, this.$firstAnimationState, this.$secondAnimationState, this.$progressState, this.$viewModel, thirdAnimationState, riveAnimationView);
    }
}
