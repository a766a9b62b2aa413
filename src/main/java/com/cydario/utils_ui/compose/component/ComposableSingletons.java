/*
 * Builds one h1.g_2 wrapping a new ComposableSingletonLambda, once, in the static initializer, and
 * hands that same instance to every caller of getComposableLambda.
 */
package com.cydario.utils_ui.compose.component;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    private static h1.g_2 composableLambda;

    static {
        ComposableSingletonLambda content = new ComposableSingletonLambda();
        composableLambda = new h1.g_2(-212748370, false, content);
    }

    @NotNull
    public static h1.g_2 getComposableLambda() {
        return composableLambda;
    }
}
