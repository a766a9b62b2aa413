/*
 * Kotlin no-argument function that returns Unit.a on each call, with the same body as
 * UnitCallback.
 */
package app.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.a;
    }
}
