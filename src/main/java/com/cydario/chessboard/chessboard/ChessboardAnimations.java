/*
 * Builds h1.g_2 values in a static initializer, each from an int constant, false and a
 * ChessboardAnimationsLambda instance. It keeps the fifth and the first in fields that
 * getPrimaryAnimation and getSecondaryAnimation return.
 */
package com.cydario.chessboard.chessboard;

import org.jetbrains.annotations.NotNull;

public final class ChessboardAnimations {
    @NotNull
    private static h1.g_2 secondaryAnimation;
    @NotNull
    private static h1.g_2 primaryAnimation;

    static {
        // Both fields are assigned once here and never again, so each getter returns the same
        // instance on every call.
        ChessboardAnimationsLambda1 lambda1 = new ChessboardAnimationsLambda1();
        secondaryAnimation = new h1.g_2(-1801227727, false, lambda1);
        ChessboardAnimationsLambda2 lambda2 = new ChessboardAnimationsLambda2();
        new h1.g_2(850035401, false, lambda2);
        ChessboardAnimationsLambda3 lambda3 = new ChessboardAnimationsLambda3();
        new h1.g_2(1607527338, false, lambda3);
        ChessboardAnimationsLambda4 lambda4 = new ChessboardAnimationsLambda4(0);
        new h1.g_2(213873754, false, lambda4);
        ChessboardAnimationsLambda5 lambda5 = new ChessboardAnimationsLambda5();
        // primaryAnimation comes from Lambda5, not Lambda1, so the field names do not follow
        // construction order.
        primaryAnimation = new h1.g_2(-1597768776, false, lambda5);
        ChessboardAnimationsLambda6 lambda6 = new ChessboardAnimationsLambda6();
        new h1.g_2(-1273673820, false, lambda6);
        ChessboardAnimationsLambda7 lambda7 = new ChessboardAnimationsLambda7();
        new h1.g_2(-1987177491, false, lambda7);
        ChessboardAnimationsLambda8 lambda8 = new ChessboardAnimationsLambda8();
        new h1.g_2(-29040097, false, lambda8);
    }

    @NotNull
    public static h1.g_2 getPrimaryAnimation() {
        return primaryAnimation;
    }

    @NotNull
    public static h1.g_2 getSecondaryAnimation() {
        return secondaryAnimation;
    }
}
