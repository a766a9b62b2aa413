/*
 * Holds one static h1.g_2 built once from a fixed integer key, false and an InAppContentLambda,
 * and hands it out through getContent.
 */
package com.cydario.notifications.inapp;

import org.jetbrains.annotations.NotNull;

public final class InAppContentHolder {
    @NotNull
    private static h1.g_2 content = new h1.g_2(-246656476, false, new InAppContentLambda());

    public static final @NotNull h1.g_2 getContent() {
        return content;
    }
}
