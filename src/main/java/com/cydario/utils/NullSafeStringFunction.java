/*
 * Kotlin one-argument function that maps a non-null object to its simple class name through
 * ClassNameUtilsKtKt, and null to the string "null".
 */
package com.cydario.utils;

import kotlin.jvm.functions.Function1;

public final class NullSafeStringFunction implements Function1 {
    @Override
    public final Object invoke(Object it) {
        if (it != null) {
            it = ClassNameUtilsKtKt.getSimpleClassName(it);
        } else {
            it = "null";
        }

        return it;
    }
}
