/*
 * A no-argument function that does nothing and returns Unit.INSTANCE, usable as an empty callback.
 */
package com.cydario.chessboard.chessboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyUnitLambda implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
