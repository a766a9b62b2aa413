/*
 * Builds two h1.g_2 objects once, when the class is first loaded. Each wraps a fresh placeholder
 * instance with its own int key and false.
 */
package com.cydario.chessboard.compose;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    private static h1.g_2 composableTop;
    @NotNull
    private static h1.g_2 composableBottom;

    static {
        OverlayPlaceholderA item = new OverlayPlaceholderA();
        composableTop = new h1.g_2(1970776554, false, item);

        OverlayPlaceholderB item2 = new OverlayPlaceholderB();
        composableBottom = new h1.g_2(1768790270, false, item2);
    }

    /**
     * Returns the same object on every call, since nothing reassigns the fields after the static
     * block.
     */
    @NotNull
    public static h1.g_2 getComposableBottom() {
        return ComposableSingletons.composableBottom;
    }

    @NotNull
    public static h1.g_2 getComposableTop() {
        return ComposableSingletons.composableTop;
    }
}
