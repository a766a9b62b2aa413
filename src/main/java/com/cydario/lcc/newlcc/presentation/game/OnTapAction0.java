/*
 * A no-argument tap handler that always sends DismissSeekPopup to onEvent and returns Unit; each
 * call sends the event again, so calling it twice sends it twice.
 */
package com.cydario.lcc.newlcc.presentation.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnTapAction0 implements Function0 {
    public final Function1 onEvent;

    public OnTapAction0(Function1 function1) {
        this.onEvent = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onEvent.invoke(LiveChessGameViewModel.Event.DismissSeekPopup.INSTANCE);
        return Unit.INSTANCE;
    }
}
