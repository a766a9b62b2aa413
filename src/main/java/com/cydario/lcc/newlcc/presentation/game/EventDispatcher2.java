/*
 * A no-argument handler that sends one event to onEvent and returns Unit. Kind 0 sends
 * ResignClicked and kind 1 sends SelectEmailViewModel's OnErrorDialogClosed. Any other kind
 * reports the resign confirmation popup as dismissed.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.onboarding.presentation.signup.email.SelectEmailViewModel;
import com.cydario.slowchess.data.GameDialog;
import com.cydario.slowchess.data.SlowChessGameAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventDispatcher2 implements Function0 {
    public final int kind;
    public final Function1 onEvent;

    public EventDispatcher2(int kind, Function1 function1) {
        this.kind = kind;
        this.onEvent = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onEvent.invoke(LiveChessGameViewModel.Event.ResignClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onEvent.invoke(SelectEmailViewModel.Event.OnErrorDialogClosed.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Unlike the singleton events above, this allocates a new OnPopupDismissed on
                // every call, naming ConfirmResign as the dialog that was closed.
                this.onEvent.invoke(new SlowChessGameAction.OnPopupDismissed(GameDialog.ConfirmResign.INSTANCE));
                return Unit.INSTANCE;
        }
    }
}
