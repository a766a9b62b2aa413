/*
 * A Function2 that captures an AnimatedAvatarState, a selection flag, an AvatarViewModel, an
 * AvatarEditorState, a modifier and an int. On invoke it calls GamePlayerAvatarKt.AnimatedAvatar
 * with these, the composer and flags derived from the int.
 */
package com.cydario.chessboard.player.composables;

import androidx.compose.runtime.a3_2;

import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.avatar.presentation.composables.AvatarEditorState;
import com.cydario.chessboard.player.AnimatedAvatarState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerToggleLambda implements Function2 {
    /**
     * Despite its name, this holds the constructor's changed argument, and it feeds only the flags
     * computation.
     */
    public final int $$default;
    public final AvatarEditorState $this_AnimatedAvatar;
    public final androidx.compose.ui.d_2 $modifier;
    public final AnimatedAvatarState playerState;
    public final boolean selected;
    public final AvatarViewModel viewState;

    public PlayerToggleLambda(AnimatedAvatarState animatedAvatarState, boolean selected, AvatarViewModel avatarViewModel, AvatarEditorState avatarEditorState, androidx.compose.ui.d_2 modifier, int changed) {
        this.playerState = animatedAvatarState;
        this.selected = selected;
        this.viewState = avatarViewModel;
        this.$this_AnimatedAvatar = avatarEditorState;
        this.$modifier = modifier;
        this.$$default = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set before the call to a3_2.a. For example, a stored 0 is passed as 1, and a
        // stored 6 as 7.
        int changedFlags = a3_2.a(this.$$default | 1);
        GamePlayerAvatarKt.AnimatedAvatar(this.playerState, this.selected, this.viewState, this.$this_AnimatedAvatar, this.$modifier, composer, changedFlags);
        // Unit is returned whatever AnimatedAvatar returns.
        return Unit.INSTANCE;
    }
}
