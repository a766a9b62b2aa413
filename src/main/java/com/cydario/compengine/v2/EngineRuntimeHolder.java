package com.cydario.compengine.v2;

import org.jetbrains.annotations.NotNull;

public final class EngineRuntimeHolder {

    @NotNull
    private static final sh.j_2 lazyValue = sh.k_2.a(new b6.a_2(1));

    /**
     * The cast to yg.f0_2 throws ClassCastException if the provider yields another type.
     */
    public static final yg.f0_2 getLazyValue() {
        return (yg.f0_2) lazyValue.getValue();
    }
}
