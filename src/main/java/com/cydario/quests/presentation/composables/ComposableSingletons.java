/*
 * Holds one shared composable-lambda wrapper, built once at class load around
 * ChessboardItemContentLambda variant 1, and hands it out through getLambda1.
 */
package com.cydario.quests.presentation.composables;

import com.cydario.chessboard.chessboard.ChessboardItemContentLambda;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    private static h1.g_2 lambda1 = new h1.g_2(-727566984, false, new ChessboardItemContentLambda(1));

    @NotNull
    public static h1.g_2 getLambda1() {
        return lambda1;
    }
}
