/*
 * Function1 dispatching on kind. Kind 0 wraps a Boolean argument in OnMarketingOptInChanged and
 * passes it to the target callback. Kind 1 forwards a String to
 * FriendListFragment2.onSearchQueryChanged. Any other kind passes a List to b_2.F2.
 */
package com.cydario.onboarding.presentation.signup.email;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SignupCallbackInvoker implements Function1 {
    public final int kind;
    public final Object target;

    public SignupCallbackInvoker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.target;
                // Unboxing throws NullPointerException when the argument is null.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                function1.invoke(new SelectEmailViewModel.Event.OnMarketingOptInChanged(booleanValue));
                return Unit.INSTANCE;
            case 1:
                return com.cydario.profile.friend.FriendListFragment2.onSearchQueryChanged((com.cydario.profile.friend.FriendListFragment2) this.target, (String) obj);
            // Kinds other than 0 and 1, negatives included, land here.
            default:
                return androidx.compose.foundation.text.modifiers.b_2.F2((androidx.compose.foundation.text.modifiers.b_2) this.target, (List) obj);
        }
    }
}
