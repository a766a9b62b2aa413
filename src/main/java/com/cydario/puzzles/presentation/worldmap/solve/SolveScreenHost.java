/*
 * Replays a SolveScreen call so that Compose can run it again: the constructor captures the view
 * model, the chessboard theme source, the sound player, the audio controller, the player status,
 * the avatar view model and three callbacks, and invoke passes them on in the same order with the
 * Composer it receives. The changed values from the constructor and from invoke are both dropped,
 * and the flags come from updateChangedFlags(1).
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.chessboard.model.PlayerStatus;
import com.cydario.chessboard.theme.ChessboardThemeSource;
import com.cydario.model.engine.AudioController;
import com.cydario.utils.interfaces.SoundPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SolveScreenHost implements Function2 {
    public final PuzzleWorldSolveViewModel $viewModel;
    public final ChessboardThemeSource $theme;
    public final SoundPlayer $resources;
    public final AudioController $engineProvider;
    public final PlayerStatus $chessboardModel;
    public final AvatarViewModel $avatarModel;
    /**
     * The three Function0 callbacks keep their order into SolveScreen, $onBack then $onRetry then
     * $onFinished, so swapping constructor arguments swaps which callback handles which event.
     */
    public final Function0 $onBack;
    public final Function0 $onRetry;
    public final Function0 $onFinished;

    public SolveScreenHost(PuzzleWorldSolveViewModel puzzleWorldSolveViewModel, ChessboardThemeSource chessboardThemeSource, SoundPlayer soundPlayer, AudioController audioController, PlayerStatus playerStatus, AvatarViewModel avatarViewModel, Function0 function0, Function0 function02, Function0 function03, int changed) {
        this.$viewModel = puzzleWorldSolveViewModel;
        this.$theme = chessboardThemeSource;
        this.$resources = soundPlayer;
        this.$engineProvider = audioController;
        this.$chessboardModel = playerStatus;
        this.$avatarModel = avatarViewModel;
        this.$onBack = function0;
        this.$onRetry = function02;
        this.$onFinished = function03;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        SolveScreenHostKt.SolveScreen(this.$viewModel, this.$theme, this.$resources, this.$engineProvider, this.$chessboardModel, this.$avatarModel, this.$onBack, this.$onRetry, this.$onFinished, composer, flags);
        return Unit.INSTANCE;
    }
}
