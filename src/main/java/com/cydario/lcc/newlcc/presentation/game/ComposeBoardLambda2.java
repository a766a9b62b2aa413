/*
 * A two-argument composable callback that renders the main content of a game. Kind 0 draws the
 * live chess game and any other kind draws the slow chess game. Both use the captured board state,
 * avatars, screen state and event handler. The first argument is the Composer, and the captured
 * flags are passed through unchanged.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.avatar.presentation.composables.AvatarEditorState;
import com.cydario.chessboard.compose.BoardStateHolder;
import com.cydario.slowchess.data.GameState;
import com.cydario.slowchess.presentation.SlowChessScreenKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeBoardLambda2 implements Function2 {
    /**
     * The screen state, a LiveChessGameViewModel.State for kind 0 and a GameState otherwise; if it
     * does not match the kind, the cast in invoke fails.
     */
    public final Object argument;
    public final BoardStateHolder boardState;
    public final AvatarViewModel avatarState;
    public final AvatarEditorState topAvatar;
    public final AvatarEditorState bottomAvatar;
    /**
     * Receives the events raised by the rendered content; it is handed through to the screen
     * function as is.
     */
    public final Function1 onEvent;
    public final int flags;
    public final int kind;

    public ComposeBoardLambda2(Object argument, BoardStateHolder boardStateHolder, AvatarViewModel avatarViewModel, AvatarEditorState avatarEditorState, AvatarEditorState avatarEditorState2, Function1 function1, int flags, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.boardState = boardStateHolder;
        this.avatarState = avatarViewModel;
        this.topAvatar = avatarEditorState;
        this.bottomAvatar = avatarEditorState2;
        this.onEvent = function1;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // This branch ignores the second argument completely.
                return LiveChessGameScreenKt.ShowGameContent(this.flags, (Composer) obj, this.avatarState, this.topAvatar, this.bottomAvatar, this.boardState, (LiveChessGameViewModel.State) this.argument, this.onEvent);
            default:
                ((Integer) obj2).getClass();
                return SlowChessScreenKt.GameContent(this.flags, (Composer) obj, this.avatarState, this.topAvatar, this.bottomAvatar, this.boardState, (GameState) this.argument, this.onEvent);
        }
    }
}
