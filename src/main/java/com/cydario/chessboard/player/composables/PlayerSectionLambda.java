/*
 * A Function2 that captures a player, an AvatarViewModel, an AvatarEditorState and a modifier. On
 * invoke it calls GamePlayerAvatarKt.GamePlayerAvatar with these, the composer and flags derived
 * from 9.
 */
package com.cydario.chessboard.player.composables;

import androidx.compose.runtime.a3_2;

import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.avatar.presentation.composables.AvatarEditorState;
import com.cydario.chessboard.player.GamePlayerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerSectionLambda implements Function2 {
    /**
     * Holds the editor state, which is passed third to GamePlayerAvatar.
     */
    public final AvatarEditorState $this_PlayerSection;
    public final androidx.compose.ui.d_2 $modifier;
    public final AvatarViewModel avatarState;
    public final GamePlayerInfo playerState;

    // The trailing int is accepted but not used; the flags passed on are fixed.
    public PlayerSectionLambda(GamePlayerInfo playerState, AvatarViewModel avatarState, AvatarEditorState editorState, androidx.compose.ui.d_2 modifier, int changed) {
        this.playerState = playerState;
        this.avatarState = avatarState;
        this.$this_PlayerSection = editorState;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from the constant 9 on every call. The second invoke argument only has to
        // be a non-null Integer, or the cast and getClass call fail.
        int changedFlags = a3_2.a(9);
        GamePlayerAvatarKt.GamePlayerAvatar(this.playerState, this.avatarState, this.$this_PlayerSection, this.$modifier, composer, changedFlags);
        // Unit is returned instead of the callee's result.
        return Unit.INSTANCE;
    }
}
