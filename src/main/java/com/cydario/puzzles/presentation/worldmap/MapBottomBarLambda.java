/*
 * Composable body that draws the world map screen from state captured at construction. When it is
 * invoked with a Composer and an integer, it discards the integer and sets the lowest bit of the
 * stored flags. It then calls WorldMapScreen with the map state, avatar manager, avatar view
 * model, click handler, modifier and selection state.
 */
package com.cydario.puzzles.presentation.worldmap;

import com.cydario.avatar.model.AvatarManager;
import com.cydario.avatar.presentation.AvatarViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MapBottomBarLambda implements Function2 {
    public final PuzzleWorldMapViewModel.PuzzleWorldMapState state;
    public final AvatarManager avatar;
    public final AvatarViewModel avatarModel;
    public final Function1 onClick;
    public final Modifier modifier;
    /**
     * Composition flag word; invoke turns on its lowest bit (2 becomes 3, for example) before
     * passing it through a3_2.a.
     */
    public final PuzzleSelectionState callbacks;
    public final int changedFlags;

    public MapBottomBarLambda(PuzzleWorldMapViewModel.PuzzleWorldMapState puzzleWorldMapState, AvatarManager avatarManager, AvatarViewModel avatarViewModel, Function1 onClick, Modifier modifier, PuzzleSelectionState puzzleSelectionState, int changedFlags) {
        this.state = puzzleWorldMapState;
        this.avatar = avatarManager;
        this.avatarModel = avatarViewModel;
        this.onClick = onClick;
        this.modifier = modifier;
        // The field named callbacks holds the PuzzleSelectionState, which WorldMapScreen receives
        // as its sixth argument.
        this.callbacks = puzzleSelectionState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updatedFlags = a3_2.a(this.changedFlags | 1);
        LevelsContentKt.WorldMapScreen(this.state, this.avatar, this.avatarModel, this.onClick, this.modifier, this.callbacks, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
