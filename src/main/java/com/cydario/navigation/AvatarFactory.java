/*
 * Zero-argument factory that builds a fresh AvatarShopFragment on every call, so no instance is
 * shared between callers.
 */
package com.cydario.navigation;

import com.cydario.avatar.presentation.AvatarShopFragment;

import kotlin.jvm.functions.Function0;

public final class AvatarFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new AvatarShopFragment();
    }
}
