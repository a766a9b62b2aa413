/*
 * Maps one value to another, and id picks how: id 0 negates an Integer and scales it by 1.2, id 1
 * returns Unit.a, and any other id unpacks an h3.i_2 into a p_2.
 */
package com.cydario.live.challenge.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import q.p_2;

public final class ValueTransformLambda implements Function1 {
    public final int id;

    public ValueTransformLambda(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // For example, 5 becomes -6.0 before hi.a_2.a receives it.
                return hi.a_2.a(-((Integer) obj).intValue() * 1.2d);
            case 1:
                return Unit.a;
            default:
                long packedValue = ((h3.i_2) obj).d();
                // The low 32 bits hold the second coordinate as float bits
                return new p_2(h3.i_2.b(packedValue), Float.intBitsToFloat((int) (packedValue & 4294967295L)));
        }
    }
}
