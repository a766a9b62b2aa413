/*
 * Given a Composer, renders WorldMapScreen.WorldMapContent from the captured map state, avatar
 * manager, avatar view model, modifier and event callback, returning Unit. The state is the one
 * handed to the constructor, so showing a newer state needs a new instance.
 */
package com.cydario.puzzles.presentation.worldmap;

import com.cydario.avatar.model.AvatarManager;
import com.cydario.avatar.presentation.AvatarViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenSectionLambda implements Function2 {
    public final PuzzleWorldMapViewModel.PuzzleWorldMapState $state;
    public final AvatarManager $avatar;
    public final AvatarViewModel $presenter;
    public final Modifier $modifier;
    public final Function1 $onEvent;

    public ScreenSectionLambda(PuzzleWorldMapViewModel.PuzzleWorldMapState puzzleWorldMapState, AvatarManager avatarManager, AvatarViewModel avatarViewModel, Modifier modifier, Function1 onEvent, int changed) {
        this.$state = puzzleWorldMapState;
        this.$avatar = avatarManager;
        this.$presenter = avatarViewModel;
        this.$modifier = modifier;
        this.$onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // 65 is 1 + 64, fed to updateChangedFlags; the second invoke argument is not read.
        WorldMapScreen.WorldMapContent(this.$state, this.$avatar, this.$presenter, this.$modifier, this.$onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(65));
        return Unit.INSTANCE;
    }
}
