/*
 * Function1 whose kind picks between two operations. Kind 0 passes a selected display item and the
 * captured fragment to AvatarShopFragment.onDisplayItemSelected. Any other kind keeps only the
 * list elements found in a captured collection.
 */
package com.cydario.avatar.presentation;

import com.cydario.avatar.model.AvatarShopDisplayItem;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListFilterFunction implements Function1 {
    public final int kind;
    public final Object captured;

    public ListFilterFunction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return AvatarShopFragment.onDisplayItemSelected((AvatarShopFragment) this.captured, (AvatarShopDisplayItem) value);
            default:
                {
                    Collection retained = (Collection) this.captured;
                    // retainAll changes the passed list in place and returns whether it changed;
                    // for example [a, b, c] with captured {b} becomes [b] and returns true.
                    return ((List) value).retainAll(retained);
                }
        }
    }
}
