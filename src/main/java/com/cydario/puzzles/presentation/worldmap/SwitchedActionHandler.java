/*
 * One function type serving two behaviors chosen by the kind given at construction. Kind 0 treats
 * the target as text and the argument as an intent context; any other kind treats the target as an
 * InputController, calls notifyChanged on it and returns Unit.
 */
package com.cydario.puzzles.presentation.worldmap;

import org.orbitmvi.orbit.syntax.IntentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import geometry.Position;
import input.InputController;

public final class SwitchedActionHandler implements Function1 {
    public final int kind;
    public final Object target;

    public SwitchedActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                String text = (String) this.target;
                // The mask 65279 (0xFEFF) leaves only bit 8 clear, so only the ninth field, the
                // phase, is set to Transitioning with the text; every other field keeps the
                // current state's value.
                return PuzzleWorldMapViewModel.PuzzleWorldMapState.copy$default((PuzzleWorldMapViewModel.PuzzleWorldMapState) ((IntentContext) obj).getState(), false, false, null, null, null, 0.0f, null, null, new WorldMapPhase.Transitioning(text), false, null, null, false, 0, null, 0L, 65279);
            }
            default: {
                InputController controller = (InputController) this.target;
                Position position = (Position) obj;
                controller.notifyChanged();
                return Unit.INSTANCE;
            }
        }
    }
}
