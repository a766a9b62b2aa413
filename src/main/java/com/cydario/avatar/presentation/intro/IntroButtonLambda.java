/*
 * Captures a modifier and an onNext callback and, on invoke, calls IntroComposablesKt.introScreen
 * with them, the composer and the value a3_2.a(1) returns. It then returns Unit.a rather than
 * introScreen's result.
 */
package com.cydario.avatar.presentation.intro;

import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IntroButtonLambda implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    public final Function0 $onNext;

    public IntroButtonLambda(int changedFlags, androidx.compose.ui.d_2 modifier, Function0 onNext) {
        this.$modifier = modifier;
        this.$onNext = onNext;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        IntroComposablesKt.introScreen(a3_2.a(1), composer, this.$modifier, this.$onNext);
        return Unit.a;
    }
}
