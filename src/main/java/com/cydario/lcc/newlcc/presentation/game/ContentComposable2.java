/*
 * A composable callback that draws the whole live chess game screen from the captured view model,
 * avatar view model and board state holder.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.chessboard.compose.BoardStateHolder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposable2 implements Function2 {
    public final LiveChessGameViewModel viewModel;
    public final AvatarViewModel avatarState;
    public final BoardStateHolder boardState;

    public ContentComposable2(LiveChessGameViewModel liveChessGameViewModel, AvatarViewModel avatarViewModel, BoardStateHolder boardStateHolder, int flags) {
        this.viewModel = liveChessGameViewModel;
        this.avatarState = avatarViewModel;
        this.boardState = boardStateHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The changed-flags value comes from a3_2.a(1) on every call, not from the second
        // argument, which is only checked to be a non-null Integer.
        int changedFlags = a3_2.a(1);
        LiveChessGameScreenKt.LiveChessGameScreen(this.viewModel, this.avatarState, this.boardState, (Composer) obj, changedFlags);
        return Unit.INSTANCE;
    }
}
