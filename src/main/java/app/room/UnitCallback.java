/*
 * Kotlin no-argument function that returns Unit.a on every call, with no other effect.
 */
package app.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallback implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.a;
    }
}
