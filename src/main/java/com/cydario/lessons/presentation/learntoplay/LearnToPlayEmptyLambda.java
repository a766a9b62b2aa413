/*
 * Gives a no-op callback that does nothing and always returns Unit.
 */
package com.cydario.lessons.presentation.learntoplay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LearnToPlayEmptyLambda implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
