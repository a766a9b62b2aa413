/*
 * Captures the arguments of one AnimatedAvatar call and replays them against the composer passed
 * to invoke. Before it is forwarded, the stored changedFlags is ORed with 1, so bit 0 is always
 * set: a stored 6 goes out as a3_2.a(7). The incoming Integer argument is unboxed only to check
 * its type and is otherwise ignored, and invoke always returns Unit.
 */
package com.cydario.onboarding.presentation.signup;

import androidx.compose.runtime.a3_2;
import androidx.compose.runtime.n_2;

import com.cydario.avatar.model.Avatar;
import com.cydario.avatar.presentation.AvatarViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarContentLambda implements Function2 {
    public final Avatar avatar;
    public final int changedFlags;
    public final androidx.compose.ui.d_2 modifier;
    public final String username;
    public final AvatarViewModel viewModel;

    public AvatarContentLambda(AvatarViewModel avatarViewModel, androidx.compose.ui.d_2 modifier, Avatar avatar, String username, int changedFlags) {
        this.viewModel = avatarViewModel;
        this.modifier = modifier;
        this.avatar = avatar;
        this.username = username;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        n_2 composer = (n_2) composerArg;
        ((Integer) changedArg).intValue();
        SignupAvatarKt.AnimatedAvatar(this.viewModel,
            this.modifier,
            this.avatar,
            this.username,
            composer,
            a3_2.a(this.changedFlags | 1));
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
