/*
 * Three-argument composable callback that forwards the captured state, event callback and theme,
 * plus the incoming scope, Composer and flags, to PullToRefreshContent.
 */
package com.cydario.mygames.presentation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.cydario.chessboard.theme.ChessboardThemeSource;

public final class BoardStatePanelInvoker implements fi.n_2 {
    public final MyGamesViewModel.MyGamesState $state;
    public final Function1<MyGamesViewModel.MyGamesEvent, Unit> $onAction;
    public final ChessboardThemeSource $theme;

    /**
     * The constructor takes the theme first, unlike the field order and the order
     * PullToRefreshContent expects.
     */
    public BoardStatePanelInvoker(ChessboardThemeSource chessboardThemeSource, MyGamesViewModel.MyGamesState myGamesState, Function1 onAction) {
        this.$state = myGamesState;
        this.$onAction = onAction;
        this.$theme = chessboardThemeSource;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        b0.j_2 scope = (b0.j_2) p1;
        Composer composer = (Composer) p2;
        // The third argument must be a non-null Integer; null throws NullPointerException during
        // unboxing.
        int intValue = ((Integer) p3).intValue();
        return MyGamesScreenKt.PullToRefreshContent(this.$state, this.$onAction, this.$theme, scope, composer, intValue);
    }
}
