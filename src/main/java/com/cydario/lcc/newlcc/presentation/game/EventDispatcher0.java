/*
 * A no-argument handler that sends one fixed event to onEvent and returns Unit. The kind picks the
 * event: 0 sends ClickEntryPoint, 1 sends OnAvatarTransitionFinished, and any other value sends
 * SlowChessGameAction.OnBackPressed.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.puzzles.presentation.worldmap.PuzzleWorldMapViewModel;
import com.cydario.slowchess.data.SlowChessGameAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventDispatcher0 implements Function0 {
    public final int kind;
    public final Function1 onEvent;

    public EventDispatcher0(int kind, Function1 function1) {
        this.kind = kind;
        this.onEvent = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch sends a shared INSTANCE singleton, so repeated calls allocate nothing and
        // deliver the very same event object.
        switch (this.kind) {
            case 0:
                this.onEvent.invoke(LiveChessGameViewModel.Event.ClickEntryPoint.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onEvent.invoke(PuzzleWorldMapViewModel.Event.OnAvatarTransitionFinished.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onEvent.invoke(SlowChessGameAction.OnBackPressed.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
