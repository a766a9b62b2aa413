/*
 * Zero-argument callback that sends one fixed event through the stored dispatch function and
 * returns Unit. The integer given at construction decides which event is sent.
 */
package com.cydario.puzzles.presentation.worldmap;

import com.cydario.slowchess.data.SlowChessGameAction;
import com.cydario.slowchess.data.GameDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MapActionCallback implements Function0 {
    public final int kind;
    public final Function1 dispatch;

    public MapActionCallback(int kind, Function1 dispatch) {
        this.kind = kind;
        this.dispatch = dispatch;
    }

    @Override
    public final Object invoke() {
        // Kind 0 asks to show the worlds. Every other value, such as 1 or -5, dismisses the
        // generic error popup instead.
        switch (this.kind) {
            case 0:
                this.dispatch.invoke(PuzzleWorldMapViewModel.Event.OnShowWorlds.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.dispatch.invoke(new SlowChessGameAction.OnPopupDismissed(GameDialog.GenericError.INSTANCE));
                return Unit.INSTANCE;
        }
    }
}
