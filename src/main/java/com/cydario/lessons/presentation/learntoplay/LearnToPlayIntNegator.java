/*
 * Maps one value according to the variant. Variant 0 returns the negated Integer, so 5 becomes -5,
 * and Integer.MIN_VALUE overflows back to itself. Every other variant hands the value to
 * ValueMapper.revert.
 */
package com.cydario.lessons.presentation.learntoplay;

import kotlin.jvm.functions.Function1;

import mapping.ValueMapper;

public final class LearnToPlayIntNegator implements Function1 {
    public final int variant;

    public LearnToPlayIntNegator(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return Integer.valueOf(-((Integer) obj).intValue());
            default:
                return ValueMapper.revert(obj);
        }
    }
}
