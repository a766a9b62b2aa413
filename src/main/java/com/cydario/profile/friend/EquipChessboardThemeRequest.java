/*
 * Holds three h1.g_2 instances, each built once in a static initialiser from a fixed int, false
 * and a lambda, and returns them through getters. Every caller therefore shares the same three
 * objects.
 */
package com.cydario.profile.friend;

import com.cydario.chessboard.chessboard.ChessboardComposableLambda;
import com.cydario.onboarding.presentation.signup.email.EmailSignupComposable;
import org.jetbrains.annotations.NotNull;

public final class EquipChessboardThemeRequest {
    @NotNull
    private static h1.g_2 emailSignupLambda = new h1.g_2(34855559, false, new EmailSignupComposable(1));
    @NotNull
    private static h1.g_2 noResultsLambda = new h1.g_2(1487948737, false, new NoResultsItem());
    @NotNull
    private static h1.g_2 chessboardLambda = new h1.g_2(426736362, false, new ChessboardComposableLambda(1));

    /**
     * Returns the static field itself and creates nothing per call.
     */
    @NotNull
    public static h1.g_2 getNoResultsLambda() {
        return noResultsLambda;
    }

    @NotNull
    public static h1.g_2 getEmailSignupLambda() {
        return emailSignupLambda;
    }

    @NotNull
    public static h1.g_2 getChessboardLambda() {
        return chessboardLambda;
    }
}
