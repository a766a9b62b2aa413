/*
 * Function2 that re-runs the MyGamesScreen composable with the captured state, theme, modifier and
 * callbacks, reading only the Composer from its first argument. The change flags are recomputed
 * through a3_2.a on every call rather than taken from the constructor, and the call always returns
 * Unit.
 */
package com.cydario.mygames.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.chessboard.theme.ChessboardThemeSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoardScreenInvoker implements Function2 {
    public final MyGamesViewModel.MyGamesState $state;
    public final ChessboardThemeSource $theme;
    public final Modifier $modifier;
    public final Function0<Unit> $onClick;
    public final Function1<MyGamesViewModel.MyGamesEvent, Unit> $onChange;

    /**
     * The changed argument is accepted but not stored; invoke computes fresh flags instead.
     */
    public BoardScreenInvoker(MyGamesViewModel.MyGamesState myGamesState, ChessboardThemeSource chessboardThemeSource, Modifier modifier, Function0 onClick, Function1 onChange, int changed) {
        this.$state = myGamesState;
        this.$theme = chessboardThemeSource;
        this.$modifier = modifier;
        this.$onClick = onClick;
        this.$onChange = onChange;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // changed flags for the restarted composition
        int changedFlags = a3_2.a(1);
        // MyGamesScreen's own result, if any, is dropped; the next line returns Unit regardless.
        MyGamesScreenKt.MyGamesScreen(this.$state, this.$theme, this.$modifier, this.$onClick, this.$onChange, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
