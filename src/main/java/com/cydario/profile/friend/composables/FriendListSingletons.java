/*
 * Builds two ComposableLambda instances once at class load, one wrapping CloseButtonContent(0) and
 * the other CheckButtonContent(0), each with its own fixed integer and false.
 */
package com.cydario.profile.friend.composables;

import composelambda.ComposableLambda;

import org.jetbrains.annotations.NotNull;

/**
 * Holds two shared composable lambda instances.
 */
public final class FriendListSingletons {
    @NotNull
    private static ComposableLambda firstLambda = new ComposableLambda(430214295,
        false, new CloseButtonContent(0));

    @NotNull
    private static ComposableLambda secondLambda = new ComposableLambda(30598094,
        false, new CheckButtonContent(0));

    /**
     * Each getter returns the same instance on every call and never builds a new one.
     */
    @NotNull
    public static ComposableLambda getFirstLambda() {
        return firstLambda;
    }

    @NotNull
    public static ComposableLambda getSecondLambda() {
        return secondLambda;
    }
}
