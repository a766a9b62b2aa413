/*
 * Function2 that re-invokes the LoadMoreButton composable with the captured state, theme, event
 * callback and dirty flags. It uses only the Composer from its first argument and returns
 * LoadMoreButton's result unchanged.
 */
package com.cydario.mygames.presentation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.cydario.chessboard.theme.ChessboardThemeSource;

public final class BoardStateLambda implements Function2 {
    public final MyGamesViewModel.MyGamesState $state;
    public final ChessboardThemeSource $theme;
    public final Function1<MyGamesViewModel.MyGamesEvent, Unit> $onAction;
    /**
     * Dirty flags from the original call, passed first to LoadMoreButton on each invoke.
     */
    public final int $$dirty;

    public BoardStateLambda(MyGamesViewModel.MyGamesState myGamesState, ChessboardThemeSource chessboardThemeSource, Function1 onAction, int dirty) {
        this.$state = myGamesState;
        this.$theme = chessboardThemeSource;
        this.$onAction = onAction;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        return MyGamesScreenKt.LoadMoreButton(this.$$dirty, composer, this.$theme, this.$state, this.$onAction);
    }
}
