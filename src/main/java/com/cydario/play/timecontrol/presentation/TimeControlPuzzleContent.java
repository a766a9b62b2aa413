/*
 * Two-argument content lambda for two screens chosen by type: 0 renders the time control list, and
 * any other value renders a puzzle level name label. $state and $queue change class with the type,
 * so a caller must pair them correctly.
 */
package com.cydario.play.timecontrol.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.rive.core.CommandQueue;

import com.cydario.play.timecontrol.model.TimeControlState;
import com.cydario.puzzles.presentation.worldmap.LevelsContentKt;
import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimeControlPuzzleContent implements Function2 {
    public final int $m;
    public final Modifier $modifier;
    /**
     * Holds a Function1 action callback for type 0 and a CommandQueue otherwise.
     */
    public final Object $queue;
    /**
     * Holds a TimeControlState for type 0 and a PuzzleWorld otherwise.
     */
    public final Object $state;
    public final int $type;

    public TimeControlPuzzleContent(int m, int type, Modifier modifier, Object state, Object queue) {
        this.$type = type;
        this.$state = state;
        this.$queue = queue;
        this.$modifier = modifier;
        this.$m = m;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$type) {
            case 0:
                TimeControlState timeControlState = (TimeControlState) this.$state;
                Function1 onAction = (Function1) this.$queue;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The incoming int is ignored, and $m leads the arguments.
                return TimeControlPopupKt.TimeControlListComposable(this.$m, composer, this.$modifier, timeControlState, onAction);
            default:
                PuzzleWorldMapViewModel.PuzzleWorld puzzleWorld = (PuzzleWorldMapViewModel.PuzzleWorld) this.$state;
                CommandQueue commandQueue = (CommandQueue) this.$queue;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                // The queue is passed before the world, the reverse of field order.
                return LevelsContentKt.LevelNameLabel(this.$m, composer2, this.$modifier, commandQueue, puzzleWorld);
        }
    }
}
