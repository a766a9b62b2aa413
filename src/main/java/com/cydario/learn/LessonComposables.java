/*
 * Holds one h1.g_2 instance, created once at class load from a ComposeLambdaAdapter of type 0, the
 * int 109453688 and false. getComposable returns that same instance on every call.
 */
package com.cydario.learn;

import org.jetbrains.annotations.NotNull;

public final class LessonComposables {

    @NotNull
    private static h1.g_2 composable;

    static {
        ComposeLambdaAdapter composeLambdaAdapter = new ComposeLambdaAdapter(0);
        composable = new h1.g_2(109453688, false, composeLambdaAdapter);
    }

    @NotNull
    public static h1.g_2 getComposable() {
        return composable;
    }
}
