/*
 * Stores a view model, a chessboard theme source and a sound player. On invoke it calls
 * GameReviewScreenKt.GameReviewScreen with them and the composer it receives, then returns Unit.
 * The same three objects are used on every call, so a replay uses the instances given at
 * construction.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.chessboard.theme.ChessboardThemeSource;
import com.cydario.gamereview.review.presentation.GameReviewViewModel;
import com.cydario.utils.interfaces.SoundPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReviewThemeComposable implements Function2 {
    public final GameReviewViewModel viewModel;
    public final ChessboardThemeSource themeSource;
    public final SoundPlayer soundPlayer;

    public ReviewThemeComposable(GameReviewViewModel viewModel, ChessboardThemeSource themeSource, SoundPlayer soundPlayer, int changed) {
        this.viewModel = viewModel;
        this.themeSource = themeSource;
        this.soundPlayer = soundPlayer;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The flags are a3_2.a(1) on every call.
        int updatedFlags = a3_2.a(1);
        GameReviewScreenKt.GameReviewScreen(this.viewModel, this.themeSource, this.soundPlayer, (Composer) $composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
