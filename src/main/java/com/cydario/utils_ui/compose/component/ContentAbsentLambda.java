/*
 * Emits nothing. When composer.p rejects bit 0 of the int argument and the test that its low two
 * bits differ from 2, composer.E is called; otherwise it just returns Unit.
 */
package com.cydario.utils_ui.compose.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentAbsentLambda implements Function2 {
    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o;
        int intValue = (Integer) o1;
        if (!composer.p(intValue & 1, (intValue & 3) != 2)) {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
