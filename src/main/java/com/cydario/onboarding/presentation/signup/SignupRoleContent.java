/*
 * Compose content for the signup screen, bound to one SignupFragment. invoke calls composer.p with
 * two bits from changedArg. When that returns false it calls composer.E instead; otherwise it gets
 * three values from the composer and passes them to SignupContentKt.SignupScreen, which are an int
 * from i1.c_2.d fed a SignupLambda, a method reference to onRoleSelected and an
 * OnBackPressedAction. Each value is first read with composer.x(). It is replaced with a new
 * object, stored through composer.q, when composer.z(fragment) returns true or the read value
 * equals n_2.a_2.a().
 */
package com.cydario.onboarding.presentation.signup;

import androidx.compose.runtime.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class SignupRoleContent implements Function2 {
    public final SignupFragment signupFragment;

    public SignupRoleContent(SignupFragment signupFragment) {
        this.signupFragment = signupFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object empty;
        Object empty2;
        Object empty3;
        n_2 composer = (n_2) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // The first argument is bit 0 of changedArg, and the second is false only when the low two
        // bits equal 2: for example, changedArg 2 gives p(0, false), and 3 gives p(1, true).
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            Object[] inputs = new Object[0];
            SignupFragment fragment = this.signupFragment;
            // Remembered callbacks are recreated only when the fragment changes
            boolean changed = composer.z(fragment);
            empty = composer.x();
            if (changed || empty == n_2.a_2.a()) {
                empty = new SignupLambda(0, this.signupFragment);
                composer.q(empty);
            }
            // i1.c_2.d gets an empty inputs array and the SignupLambda; its result is read through
            // Number.intValue, so any Number subtype is accepted.
            int intValue2 = ((Number) i1.c_2.d(inputs, (Function0) empty, composer, 0)).intValue();
            boolean changed2 = composer.z(fragment);
            empty2 = composer.x();
            if (changed2 || empty2 == n_2.a_2.a()) {
                // The arguments give arity 1, this fragment as receiver, SignupFragment as owner,
                // and the name and JVM signature of onRoleSelected, which takes a UserType and
                // returns void.
                empty2 = new UserTypeSelectedReference(1,
                    this.signupFragment,
                    SignupFragment.class,
                    "onRoleSelected",
                    "onRoleSelected(Lcom/cydario/utils/user/UserType;)V",
                    0);
                composer.q(empty2);
            }
            KFunction kFunction = (KFunction) empty2;
            boolean changed3 = composer.z(fragment);
            empty3 = composer.x();
            if (changed3 || empty3 == n_2.a_2.a()) {
                empty3 = new OnBackPressedAction(this.signupFragment);
                composer.q(empty3);
            }
            SignupContentKt.SignupScreen(intValue2, (Function0) empty3, (Function1) kFunction, composer);
        } else {
            composer.E();
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
