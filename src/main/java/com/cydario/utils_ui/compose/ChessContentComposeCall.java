/*
 * Holds the modifier, piece set, board theme and state of one KeyedContent call and replays them
 * when invoked, returning Unit. The composer is cast from the first argument. The flags given to
 * KeyedContent are a3_2.a applied to the fixed value 3457.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls KeyedContent again with the captured arguments.
 */
public final class ChessContentComposeCall implements Function2 {
    public final androidx.compose.ui.d_2 $modifier;
    public final b0.e_2.e_3 $pieceSet;
    public final l1.e_2.b_2 $boardTheme;
    public final h1.g_2 $state;

    /**
     * Only the four arguments are kept, and no defaults mask is passed to KeyedContent.
     */
    public ChessContentComposeCall(androidx.compose.ui.d_2 modifier, b0.e_2.e_3 pieceSet, l1.e_2.b_2 boardTheme, h1.g_2 state, int changed) {
        this.$modifier = modifier;
        this.$pieceSet = pieceSet;
        this.$boardTheme = boardTheme;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags = a3_2.a(3457);
        KeyedContentKt.KeyedContent(this.$modifier, this.$pieceSet, this.$boardTheme, this.$state, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
