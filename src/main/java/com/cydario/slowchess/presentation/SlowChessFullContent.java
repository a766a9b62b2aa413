/*
 * Compose lambda that re-runs SlowChessScreenKt.SlowChessContent and returns its result. It
 * captures a GameState, both players' AvatarEditorState, the AvatarViewModel, the
 * BoardStateHolder, an event callback and a change mask.
 */
package com.cydario.slowchess.presentation;

import androidx.compose.runtime.Composer;

import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.avatar.presentation.composables.AvatarEditorState;
import com.cydario.chessboard.compose.BoardStateHolder;
import com.cydario.slowchess.data.GameState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SlowChessFullContent implements Function2 {
    public final int $$changed;
    public final AvatarViewModel $avatarModel;
    public final BoardStateHolder $boardState;
    public final AvatarEditorState $firstPlayerComposable;
    public final Function1 $onEvent;
    public final AvatarEditorState $secondPlayerComposable;
    public final GameState $source;

    public SlowChessFullContent(GameState gameState, AvatarEditorState avatarEditorState, AvatarEditorState avatarEditorState2, AvatarViewModel avatarViewModel, BoardStateHolder boardStateHolder, Function1 function1, int i9) {
        // The constructor takes state, first editor, second editor, view model, board, callback
        // and mask. Invoke passes them in a different order, so match them by name when editing
        // either one.
        this.$source = gameState;
        this.$firstPlayerComposable = avatarEditorState;
        this.$secondPlayerComposable = avatarEditorState2;
        this.$avatarModel = avatarViewModel;
        this.$boardState = boardStateHolder;
        this.$onEvent = function1;
        this.$$changed = i9;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Mask and Composer lead, then the view model, the first and second editor states, the
        // board holder, the game state and the callback.
        return SlowChessScreenKt.SlowChessContent(this.$$changed, composer, this.$avatarModel, this.$firstPlayerComposable, this.$secondPlayerComposable, this.$boardState, this.$source, this.$onEvent);
    }
}
