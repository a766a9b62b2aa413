/*
 * Captures the same five values as BoardLayoutContent and replays them into LevelProgressBar, not
 * into a separate preview composable, each time Compose invokes it with a Composer.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.puzzles.worldmap.data.EarnedReward;
import com.cydario.puzzles.worldmap.model.PuzzleWorldGameplayTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoardLayoutPreviewContent implements Function2 {
    public final int $boardWidth;
    public final int $boardHeight;
    public final Modifier $boardWidthModifier;
    public final PuzzleWorldGameplayTheme $puzzleModel;
    public final EarnedReward $puzzleState;

    /**
     * changed is dropped here; only the five board and reward values survive construction.
     */
    public BoardLayoutPreviewContent(int boardWidth, int boardHeight, Modifier modifier, PuzzleWorldGameplayTheme puzzleWorldGameplayTheme, EarnedReward earnedReward, int changed) {
        this.$boardWidth = boardWidth;
        this.$boardHeight = boardHeight;
        this.$boardWidthModifier = modifier;
        this.$puzzleModel = puzzleWorldGameplayTheme;
        this.$puzzleState = earnedReward;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed flags are read and discarded, and a fixed flag value is derived
        // from 1 for the replayed call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        LevelProgressKt.LevelProgressBar(this.$boardWidth, this.$boardHeight, this.$boardWidthModifier, this.$puzzleModel, this.$puzzleState, composer, flags);
        return Unit.INSTANCE;
    }
}
