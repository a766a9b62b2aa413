/*
 * Function0 that does nothing and always returns Kotlin's Unit singleton.
 */
package com.cydario.utils.sound;

// Simple no-op lambda
public final class NoOpCallback implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
