/*
 * Keeps one static holder made by sh.k_2.a from a BotChatJsonAdapterProvider; getLazyValue casts
 * its value to yg.s_2.
 */
package com.cydario.compengine.v2;

import org.jetbrains.annotations.NotNull;

public final class EngineDefaultsHolder {

    @NotNull
    private static final sh.j_2 lazyValue = sh.k_2.a(new BotChatJsonAdapterProvider());

    public static final yg.s_2 getLazyValue() {
        return (yg.s_2) lazyValue.getValue();
    }
}
