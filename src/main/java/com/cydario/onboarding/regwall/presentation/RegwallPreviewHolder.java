/*
 * Holds one ComposableLambda, created when the class loads with a new ToolbarDivider as its body,
 * and returns that same object from every getState call.
 */
package com.cydario.onboarding.regwall.presentation;

import lambdas.ComposableLambda;

import org.jetbrains.annotations.NotNull;

public final class RegwallPreviewHolder {
    @NotNull
    private static ComposableLambda state =
            new ComposableLambda(-1260274680, false, new ToolbarDivider());

    @NotNull
    public static ComposableLambda getState() {
        return state;
    }
}
