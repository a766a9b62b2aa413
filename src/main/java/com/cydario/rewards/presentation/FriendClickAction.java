/*
 * Holds two h1.g_2 instances, one built around MenuBarContent and one around RewardsColumnContent.
 * Both are created once when the class loads and handed out by the static getters.
 */
package com.cydario.rewards.presentation;

import com.cydario.profile.friend.composables.FriendActionLambdas;
import com.cydario.profile.friend.composables.FriendContentLambdas;
import com.cydario.profile.friend.composables.FriendHeaderLambdas;
import com.cydario.profile.friend.composables.FriendLayoutLambdas;

import org.jetbrains.annotations.NotNull;

public final class FriendClickAction {
    @NotNull
    private static h1.g_2 headerLambda;
    @NotNull
    private static h1.g_2 contentLambda;

    static {
        h1.g_2 composableLambda = new h1.g_2(1741459130, false, new MenuBarContent());
        // The fields are assigned only in this initializer, so getHeaderLambda and
        // getContentLambda return the same instance on every call.
        headerLambda = composableLambda;
        h1.g_2 composableLambda2 = new h1.g_2(-2043695535, false, new RewardsColumnContent());
        contentLambda = composableLambda2;
        new h1.g_2(1205232412, false, new FriendContentLambdas(1));
        new h1.g_2(-1979820507, false, new FriendHeaderLambdas(1));
        new h1.g_2(1431135904, false, new FriendActionLambdas(1));
        new h1.g_2(1471162056, false, new FriendLayoutLambdas(1));
    }

    /**
     * Returns the instance built around RewardsColumnContent.
     */
    @NotNull
    public static h1.g_2 getContentLambda() {
        return contentLambda;
    }

    @NotNull
    public static h1.g_2 getHeaderLambda() {
        return headerLambda;
    }
}
