/*
 * Builds one ComposableLambda at class load from a fixed integer, false and PlayIconContent(0);
 * getLambda always returns that instance.
 */
package com.cydario.profile.friend.composables;

import composelambda.ComposableLambda;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a shared composable lambda instance.
 */
public final class FriendRowSingletons {
    @NotNull
    private static ComposableLambda lambda = new ComposableLambda(-275543038,
        false, new PlayIconContent(0));

    @NotNull
    public static ComposableLambda getLambda() {
        return lambda;
    }
}
