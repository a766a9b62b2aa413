/*
 * Keeps one h1.g_2 wrapping PreviewContentLambda under key -1081063384, created at class load and
 * returned by getLambda.
 */
package com.cydario.utils_ui.compose.component;

import org.jetbrains.annotations.NotNull;

public final class ComponentLambdaHolder {

    @NotNull
    private static h1.g_2 lambda = new h1.g_2(-1081063384, false, new PreviewContentLambda());

    @NotNull
    public static h1.g_2 getLambda() {
        return lambda;
    }
}
