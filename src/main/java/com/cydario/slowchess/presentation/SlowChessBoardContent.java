/*
 * Restart lambda that re-runs SlowChessScreen with a captured SlowChessViewModel, AvatarViewModel
 * and BoardStateHolder. It gives that call the caller's Composer and flags from
 * updateChangedFlags(1).
 */
package com.cydario.slowchess.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.chessboard.compose.BoardStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SlowChessBoardContent implements Function2 {
    public final AvatarViewModel $avatarModel;
    public final BoardStateHolder $boardState;
    public final SlowChessViewModel $state;

    public SlowChessBoardContent(SlowChessViewModel slowChessViewModel, AvatarViewModel avatarViewModel, BoardStateHolder boardStateHolder, int i9) {
        this.$state = slowChessViewModel;
        this.$avatarModel = avatarViewModel;
        this.$boardState = boardStateHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int a9 = RecomposeScopeImplKt.updateChangedFlags(1);
        // Each invoke uses the same captured view models and board holder, so the screen is always
        // re-run against the objects given at construction.
        SlowChessScreenKt.SlowChessScreen(this.$state, this.$avatarModel, this.$boardState, composer, a9);
        return Unit.INSTANCE;
    }
}
