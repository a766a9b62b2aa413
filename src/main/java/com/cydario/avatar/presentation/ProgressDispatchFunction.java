/*
 * Function1 whose kind picks between two operations. Kind 0 forwards a changed display item and
 * the captured fragment to AvatarShopFragment.onDisplayItemChanged. Any other kind passes part of
 * a packed long to a captured holder.
 */
package com.cydario.avatar.presentation;

import com.cydario.avatar.model.AvatarShopDisplayItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressDispatchFunction implements Function1 {
    public final int kind;
    public final Object captured;

    public ProgressDispatchFunction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return AvatarShopFragment.onDisplayItemChanged((AvatarShopFragment) this.captured, (AvatarShopDisplayItem) value);
            default:
                // Stores the upper 32 bits of the packed value.
                ((androidx.compose.runtime.w1_2) this.captured).c((int) (((h3.p_2) value).e() >> 32));
                return Unit.INSTANCE;
        }
    }
}
