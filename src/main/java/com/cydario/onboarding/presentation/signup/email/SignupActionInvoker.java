/*
 * Function0 built by one of two constructors. With a Function1, it sends an OnDoneClicked event
 * carrying text. With an xi.e_2 scope, it calls zi.m_2.b with text, fixed arguments and a
 * FriendListInvoker over that scope.
 */
package com.cydario.onboarding.presentation.signup.email;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SignupActionInvoker implements Function0 {
    public final int kind;
    public final Object target;
    public final String text;

    public SignupActionInvoker(String str, Function1 function1) {
        this.kind = 0;
        this.target = function1;
        this.text = str;
    }

    public SignupActionInvoker(String str, xi.e_2 scope) {
        this.kind = 1;
        this.text = str;
        this.target = scope;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        String str = this.text;
        Object obj = this.target;
        // kind is only ever 0 or 1, as the two constructors set it, so the default branch always
        // handles the scope case.
        switch (i) {
            case 0:
                ((Function1) obj).invoke(new SelectEmailViewModel.Event.OnDoneClicked(str));
                return Unit.INSTANCE;
            default:
                xi.e_2 scope = (xi.e_2) obj;
                zi.d_2.b_2 kind = zi.d_2.b_2.a;
                zi.f_2[] options = new zi.f_2[0];
                com.cydario.profile.friend.FriendListInvoker callback = new com.cydario.profile.friend.FriendListInvoker(2, scope);
                return zi.m_2.b(str, kind, options, callback);
        }
    }
}
