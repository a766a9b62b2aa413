/*
 * Multiplies an Integer by 1.2 and converts the result through NumberConversions.fromDouble; an
 * argument of 10 passes about 12.0.
 */
package com.cydario.main_menu;

import kotlin.jvm.functions.Function1;

import numberconversion.NumberConversions;

public final class ScaleFunction implements Function1 {

    @Override
    public final Object invoke(Object arg) {
        return NumberConversions.fromDouble(((Integer) arg).intValue() * 1.2);
    }
}
