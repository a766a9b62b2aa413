/*
 * Function2 that replays the GameSections composable with the state, theme, click callback, event
 * callback and change flags captured at construction. Only the first argument is used, as the
 * Composer, and whatever GameSections returns is passed straight back.
 */
package com.cydario.mygames.presentation;

import androidx.compose.runtime.Composer;

import com.cydario.chessboard.theme.ChessboardThemeSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoardContentInvoker implements Function2 {
    public final MyGamesViewModel.MyGamesState $state;
    public final ChessboardThemeSource $theme;
    public final Function0<Unit> $onClick;
    public final Function1<MyGamesViewModel.MyGamesEvent, Unit> $onChange;
    /**
     * Change flags from the original call, passed to GameSections as they are on each invoke.
     */
    public final int $$changed;

    public BoardContentInvoker(MyGamesViewModel.MyGamesState myGamesState, ChessboardThemeSource chessboardThemeSource, Function0 onClick, Function1 onChange, int changed) {
        this.$state = myGamesState;
        this.$theme = chessboardThemeSource;
        this.$onClick = onClick;
        this.$onChange = onChange;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // GameSections takes the flags first and the theme before the state, so the argument order
        // here differs from the constructor's.
        return MyGamesScreenKt.GameSections(this.$$changed, composer, this.$theme, this.$state, this.$onClick, this.$onChange);
    }
}
