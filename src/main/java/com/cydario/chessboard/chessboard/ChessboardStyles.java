/*
 * Builds ten h1.g_2 values in a static initializer, each from an int constant, false and a
 * ChessboardStylesLambda instance. It keeps the third and sixth in fields that primaryStyle and
 * secondaryStyle return.
 */
package com.cydario.chessboard.chessboard;

import org.jetbrains.annotations.NotNull;

public final class ChessboardStyles {
    @NotNull
    private static h1.g_2 primary;
    @NotNull
    private static h1.g_2 secondary;

    static {
        ChessboardStylesLambda1 lambda1 = new ChessboardStylesLambda1(0);
        new h1.g_2(750956030, false, lambda1);
        ChessboardStylesLambda2 lambda2 = new ChessboardStylesLambda2();
        new h1.g_2(-1674109864, false, lambda2);
        ChessboardStylesLambda3 lambda3 = new ChessboardStylesLambda3();
        // primary is the third value built, from Lambda3, and secondary is the sixth, from
        // Lambda6, so the field names do not follow construction order.
        primary = new h1.g_2(715434938, false, lambda3);
        ChessboardStylesLambda4 lambda4 = new ChessboardStylesLambda4();
        new h1.g_2(814956128, false, lambda4);
        ChessboardStylesLambda5 lambda5 = new ChessboardStylesLambda5();
        new h1.g_2(531710266, false, lambda5);
        ChessboardStylesLambda6 lambda6 = new ChessboardStylesLambda6();
        secondary = new h1.g_2(1824136212, false, lambda6);
        ChessboardStylesLambda7 lambda7 = new ChessboardStylesLambda7();
        new h1.g_2(531136850, false, lambda7);
        ChessboardStylesLambda8 lambda8 = new ChessboardStylesLambda8();
        new h1.g_2(432152667, false, lambda8);
        ChessboardStylesLambda9 lambda9 = new ChessboardStylesLambda9();
        new h1.g_2(1038291446, false, lambda9);
        ChessboardStylesLambda10 lambda10 = new ChessboardStylesLambda10(0);
        new h1.g_2(1156872220, false, lambda10);
    }

    /**
     * Both fields are set once during class initialization, so each getter returns the same
     * instance every time.
     */
    @NotNull
    public static h1.g_2 secondaryStyle() {
        return secondary;
    }

    @NotNull
    public static h1.g_2 primaryStyle() {
        return primary;
    }
}
