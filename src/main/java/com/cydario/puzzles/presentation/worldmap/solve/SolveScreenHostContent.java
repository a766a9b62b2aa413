/*
 * Replays a SolveScreenContent call with twelve captured values plus two flag integers: the solve
 * State, the world theme, a ShapeDefaults value held as $modifier, visible and enabled flags, the
 * chessboard theme source, sound and audio objects, player status, avatar view model, coach
 * animation state and an action callback. It forwards the stored $changed and $defaults integers
 * directly and returns what SolveScreenContent returns, while the changed value given to invoke is
 * unboxed and ignored.
 */
package com.cydario.puzzles.presentation.worldmap.solve;

import androidx.compose.runtime.Composer;

import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.avatar.presentation.composables.CoachAnimationState;
import com.cydario.chessboard.model.PlayerStatus;
import com.cydario.chessboard.theme.ChessboardThemeSource;
import com.cydario.model.engine.AudioController;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel.State;
import com.cydario.puzzles.worldmap.model.PuzzleWorldGameplayTheme;
import com.cydario.utils.interfaces.SoundPlayer;

import graphics.ShapeDefaults;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SolveScreenHostContent implements Function2 {
    public final State $state;
    public final PuzzleWorldGameplayTheme $worldTheme;
    public final ShapeDefaults $modifier;
    public final boolean $visible;
    public final boolean $enabled;
    public final ChessboardThemeSource $gameplayTheme;
    public final SoundPlayer $resources;
    public final AudioController $engineProvider;
    public final PlayerStatus $chessboardModel;
    public final AvatarViewModel $avatarModel;
    public final CoachAnimationState $avatarView;
    public final Function1 $onAction;
    public final int $changed;
    /**
     * $defaults is passed on exactly as given and never computed here, so the caller alone decides
     * which SolveScreenContent parameters fall back to their defaults.
     */
    public final int $defaults;

    public SolveScreenHostContent(State state, PuzzleWorldGameplayTheme puzzleWorldGameplayTheme, ShapeDefaults shapeDefaults, boolean visible, boolean enabled, ChessboardThemeSource chessboardThemeSource, SoundPlayer soundPlayer, AudioController audioController, PlayerStatus playerStatus, AvatarViewModel avatarViewModel, CoachAnimationState coachAnimationState, Function1 function1, int changed, int defaults) {
        this.$state = state;
        this.$worldTheme = puzzleWorldGameplayTheme;
        this.$modifier = shapeDefaults;
        this.$visible = visible;
        this.$enabled = enabled;
        this.$gameplayTheme = chessboardThemeSource;
        this.$resources = soundPlayer;
        this.$engineProvider = audioController;
        this.$chessboardModel = playerStatus;
        this.$avatarModel = avatarViewModel;
        this.$avatarView = coachAnimationState;
        this.$onAction = function1;
        this.$changed = changed;
        this.$defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The argument order differs from the field order: the two integers and composer come
        // first, then the avatar objects, with $modifier, $visible and $enabled last.
        return SolveScreenHostKt.SolveScreenContent(this.$changed, this.$defaults, composer, this.$avatarModel, this.$avatarView, this.$chessboardModel, this.$gameplayTheme, this.$engineProvider, this.$state, this.$worldTheme, this.$resources, this.$onAction, this.$modifier, this.$visible, this.$enabled);
    }
}
