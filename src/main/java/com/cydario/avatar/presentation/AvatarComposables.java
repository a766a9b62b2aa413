/*
 * Builds one content value when the class loads, from a RandomPillContent function, and returns it
 * through a static getter.
 */
package com.cydario.avatar.presentation;

import org.jetbrains.annotations.NotNull;

public final class AvatarComposables {
    @NotNull
    private static h1.g_2 randomPillContent;

    static {
        ContentFunction emptyContent = new ContentFunction(0);
        // Built but never stored.
        new h1.g_2(691589238, false, emptyContent);
        RandomPillContent pillContent = new RandomPillContent();
        // Assigned only in the static initializer, so every getRandomPillContent call returns the
        // same object.
        randomPillContent = new h1.g_2(1526484138, false, pillContent);
    }

    @NotNull
    public static h1.g_2 getRandomPillContent() {
        return randomPillContent;
    }
}
