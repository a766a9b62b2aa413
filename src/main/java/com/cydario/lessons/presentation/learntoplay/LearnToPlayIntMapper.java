/*
 * Maps one value according to the variant. Variant 0 returns the Integer unchanged; the cast and
 * unboxing throw on null or another type. Every other variant hands the value to
 * ValueMapper.convert.
 */
package com.cydario.lessons.presentation.learntoplay;

import kotlin.jvm.functions.Function1;

import mapping.ValueMapper;

public final class LearnToPlayIntMapper implements Function1 {
    public final int variant;

    public LearnToPlayIntMapper(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Integer num = (Integer) obj;
                num.intValue();
                return num;
            default:
                return ValueMapper.convert(obj);
        }
    }
}
