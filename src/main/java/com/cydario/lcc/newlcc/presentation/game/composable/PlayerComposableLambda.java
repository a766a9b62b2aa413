/*
 * Draws a player's avatar from the captured player info, avatar view model and editor state. It
 * runs as a (composer, flags) function that lets the composer skip the body when nothing calls for
 * it.
 */
package com.cydario.lcc.newlcc.presentation.game.composable;

import androidx.compose.runtime.Composer;

import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.avatar.presentation.composables.AvatarEditorState;
import com.cydario.chessboard.player.GamePlayerInfo;
import com.cydario.chessboard.player.composables.GamePlayerAvatarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerComposableLambda implements Function2 {
    public final GamePlayerInfo player;
    public final AvatarViewModel avatarViewModel;
    public final AvatarEditorState editorState;

    public PlayerComposableLambda(GamePlayerInfo player, AvatarViewModel avatarViewModel, AvatarEditorState editorState) {
        this.player = player;
        this.avatarViewModel = avatarViewModel;
        this.editorState = editorState;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        // Only the low two bits of flags matter below: for flags 2, (2 & 3) equals 2 so the second
        // argument is false, and 2 & 1 gives 0 as the first.
        int intValue = ((Number) flagsObject).intValue();
        // Only recompose when the flags say something changed; otherwise skip the group.
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            // Passes null for the modifier argument and a fixed changed mask of 8, whatever flags
            // arrived.
            GamePlayerAvatarKt.GamePlayerAvatar(this.player, this.avatarViewModel, this.editorState, null, composer, 8);
        } else {
            // Tells the composer to move past this group's content without drawing the avatar
            // again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
