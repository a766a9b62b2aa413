/*
 * Creates three h1.g_2 values at class load, each from a numeric key, false and a lambda. Only the
 * one wrapping ComponentPreviewLambda is kept and returned by getLambda.
 */
package com.cydario.utils_ui.compose.component;

import org.jetbrains.annotations.NotNull;

public final class ComponentLambdaCache {

    @NotNull
    private static h1.g_2 lambda;

    static {
        lambda = new h1.g_2(-1814304156, false, new ComponentPreviewLambda());
        new h1.g_2(-242915667, false, new ContentAbsentLambda());
        new h1.g_2(-1670165725, false, new AlternatePreviewLambda());
    }

    @NotNull
    public static h1.g_2 getLambda() {
        return lambda;
    }
}
