/*
 * Function0 that hands one value to a stored callback. For kind 0, the target String is first
 * wrapped in an OnDoneClicked event. For any other kind, the target Quest is passed as is.
 */
package com.cydario.onboarding.presentation.signup.email;

import com.cydario.quests.model.Quest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SignupEventInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Object target;

    /**
     * Takes target before callback, although the fields list them the other way round.
     */
    public SignupEventInvoker(int i, Object obj, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = (String) this.target;
                SelectEmailViewModel.Event.OnDoneClicked onDoneClicked = new SelectEmailViewModel.Event.OnDoneClicked(str);
                this.callback.invoke(onDoneClicked);
                return Unit.INSTANCE;
            default:
                Quest quest = (Quest) this.target;
                this.callback.invoke(quest);
                return Unit.INSTANCE;
        }
    }
}
