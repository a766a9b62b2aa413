/*
 * Composable body that renders the levels map. It captures fifteen values at construction, and on
 * invoke it passes them all to LevelsMapContent in the same order, followed by the Composer and
 * the integer argument. Unlike the other map lambdas here, it forwards that integer as the final
 * parameter instead of discarding it. It returns whatever LevelsMapContent returns.
 */
package com.cydario.puzzles.presentation.worldmap;

import app.rive.core.CommandQueue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.w1_2;
import androidx.compose.runtime.w4_2;
import androidx.compose.runtime.y1_2;
import com.cydario.avatar.presentation.AvatarViewModel;
import v.l1_2;

import kotlin.jvm.functions.Function2;

public final class MapStateContentLambda implements Function2 {
    public final l1_2 viewModel;
    public final w1_2 stateHolder;
    /**
     * This field holds the PuzzleWorldMapState, whatever its name suggests. Likewise, the fields
     * named state and renderer hold the avatar transition request and the transition state.
     */
    public final PuzzleWorldMapViewModel.PuzzleWorldMapState onEvent;
    public final int levelIndex;
    public final CommandQueue commandQueue;
    public final float scale;
    public final PuzzleSelectionState callbacks;
    public final PuzzleWorldMapViewModel.MapLevel layout;
    public final AvatarTransitionState renderer;
    public final int levelCount;
    public final PuzzleWorldMapViewModel.AvatarTransitionRequest state;
    public final boolean animate;
    public final AvatarViewModel avatar;
    /**
     * Offset and size holders typed as w4_2. The constructor takes the offset as a y1_2 and stores
     * it here, which compiles only because y1_2 is assignable to w4_2.
     */
    public final w4_2 offsetState;
    public final w4_2 sizeState;

    public MapStateContentLambda(l1_2 viewModel, w1_2 stateHolder, PuzzleWorldMapViewModel.PuzzleWorldMapState onEvent, int levelIndex, CommandQueue commandQueue, float scale, PuzzleSelectionState puzzleSelectionState, PuzzleWorldMapViewModel.MapLevel mapLevel, AvatarTransitionState avatarTransitionState, int levelCount, PuzzleWorldMapViewModel.AvatarTransitionRequest avatarTransitionRequest, boolean animate, AvatarViewModel avatarViewModel, y1_2 offsetState, w4_2 sizeState) {
        this.viewModel = viewModel;
        this.stateHolder = stateHolder;
        this.onEvent = onEvent;
        this.levelIndex = levelIndex;
        this.commandQueue = commandQueue;
        this.scale = scale;
        this.callbacks = puzzleSelectionState;
        this.layout = mapLevel;
        this.renderer = avatarTransitionState;
        this.levelCount = levelCount;
        this.state = avatarTransitionRequest;
        this.animate = animate;
        this.avatar = avatarViewModel;
        this.offsetState = offsetState;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Becomes LevelsMapContent's last argument, so the caller's integer reaches it unchanged.
        int intValue = ((Number) obj2).intValue();
        return LevelsContentKt.LevelsMapContent(this.viewModel, this.stateHolder, this.onEvent, this.levelIndex, this.commandQueue, this.scale, this.callbacks, this.layout, this.renderer, this.levelCount, this.state, this.animate, this.avatar, this.offsetState, this.sizeState, composer, intValue);
    }
}
