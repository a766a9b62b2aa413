/*
 * Holds one shared h1.g_2 instance, built once in the static initializer around
 * ReconnectingIndicatorContent(0), and hands out that same instance on every call.
 */
package com.cydario.lcc.newlcc.presentation.game;

import org.jetbrains.annotations.NotNull;

public final class GameComposableSingletons {
    @NotNull
    private static h1.g_2 lambda1;

    static {
        ReconnectingIndicatorContent content = new ReconnectingIndicatorContent(0);
        lambda1 = new h1.g_2(338805343, false, content);
    }

    @NotNull
    public static h1.g_2 getLambda1() {
        return lambda1;
    }
}
