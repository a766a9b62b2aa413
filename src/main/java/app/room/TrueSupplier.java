/*
 * Kotlin no-argument function that returns Boolean.TRUE on every call.
 */
package app.room;

import kotlin.jvm.functions.Function0;

public final class TrueSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return Boolean.TRUE;
    }
}
