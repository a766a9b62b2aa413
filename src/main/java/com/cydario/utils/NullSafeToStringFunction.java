/*
 * Same mapping as NullSafeStringFunction: a non-null argument becomes its simple class name, not
 * its toString result, and null becomes "null".
 */
package com.cydario.utils;

import kotlin.jvm.functions.Function1;

public final class NullSafeToStringFunction implements Function1 {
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
