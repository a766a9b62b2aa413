/*
 * Two-argument function whose kind picks between a content body that draws nothing and a branch
 * that returns the result of calling a() on its second argument. AvatarComposables builds it with
 * kind 0.
 */
package com.cydario.avatar.presentation;

import i1.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentFunction implements Function2 {
    public final int kind;

    public ContentFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) first;
                    int intValue = (Integer) second;
                    // Empty content: only skips the group when nothing needs drawing.
                    if (!composer.p(intValue & 1, (intValue & 3) != 2)) {
                        composer.E();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Only the second argument's a() result is returned, but the first argument
                    // must still cast to z_2 or the call throws.
                    z_2 scope = (z_2) first;
                    return ((v2.v1_2) second).a();
                }
        }
    }
}
