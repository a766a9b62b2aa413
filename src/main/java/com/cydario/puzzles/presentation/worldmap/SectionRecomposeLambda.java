/*
 * Composable body that builds the world map screen from a mutable map state and a dialog fragment.
 * When the composer check on the incoming flags passes, it reads the worlds, globe center and
 * world transition from the state, clamps the stored index, keeps a remembered AvatarInvoker tied
 * to the fragment, and calls WorldMapKt.WorldMapScreen; otherwise it skips to the end of the
 * group.
 */
package com.cydario.puzzles.presentation.worldmap;

import java.util.List;

import com.cydario.avatar.model.AvatarInvoker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionRecomposeLambda implements Function2 {
    public final int $index;
    public final WorldsDialogFragment $callback;
    public final MutableState $state$delegate;

    public SectionRecomposeLambda(int index, WorldsDialogFragment worldsDialogFragment, MutableState stateHolder) {
        this.$index = index;
        this.$callback = worldsDialogFragment;
        this.$state$delegate = stateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            State stateHolder = this.$state$delegate;
            // Each getValue reads the state again, so all three reads reflect the state current
            // during this pass.
            List<PuzzleWorldMapViewModel.PuzzleWorld> worlds = ((PuzzleWorldMapViewModel.PuzzleWorldMapState) stateHolder.getValue()).getWorlds();
            long globeCenter = ((PuzzleWorldMapViewModel.PuzzleWorldMapState) stateHolder.getValue()).getGlobeCenter();
            int index = this.$index;
            // A negative index becomes 0; for example -1 gives 0 while 3 stays 3.
            int clampedIndex = index < 0 ? 0 : index;
            WorldMapPhase worldTransition = ((PuzzleWorldMapViewModel.PuzzleWorldMapState) stateHolder.getValue()).getWorldTransition();
            if (!worldTransition.isPlaying()) {
                worldTransition = null;
            }
            // Only a playing transition is passed on; otherwise the map stays idle.
            WorldMapPhase worldMapPhase = worldTransition == null ? WorldMapPhase.Idle.INSTANCE : worldTransition;
            WorldsDialogFragment worldsDialogFragment = this.$callback;
            // A new AvatarInvoker is created and stored only when the check on the fragment
            // returns true or nothing has been remembered yet; otherwise the remembered one is
            // reused, so WorldMapScreen gets the same callback object across passes.
            boolean changed = composer.z(worldsDialogFragment);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new AvatarInvoker(1, worldsDialogFragment);
                composer.updateRememberedValue(rememberedValue);
            }
            // Passes null in the fourth slot and 0 as the final argument.
            WorldMapKt.WorldMapScreen(worlds, globeCenter, (Function0) rememberedValue, null, clampedIndex, worldMapPhase, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
