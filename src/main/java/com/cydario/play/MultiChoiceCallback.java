/*
 * A no-argument action that sends one of three back or avatar events to a stored callback, chosen
 * by an integer fixed at construction.
 */
package com.cydario.play;

import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel;
import com.cydario.settings.SoundsSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiChoiceCallback implements Function0 {
    public final int choice;
    public final Function1 callback;

    public MultiChoiceCallback(int i, Function1 function1) {
        this.choice = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // 0 sends the play avatar-clicked event and 1 sends the puzzle-world back event. Any other
        // value, such as 2 or -1, sends the sounds-settings back event.
        switch (this.choice) {
            case 0:
                this.callback.invoke(PlayViewModel.Event.OnAvatarClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(PuzzleWorldSolveViewModel.Event.OnBackClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(SoundsSettingsViewModel.SoundsEvent.SoundsOnBack.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
