/*
 * Wraps GamesSectionKt.GamesSection in a two-argument function, keeping the screen state, board
 * theme source, modifier and action callback from construction and pairing them with the Composer
 * given to invoke.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.chessboard.theme.ChessboardThemeSource;
import com.cydario.mygames.presentation.MyGamesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoardLambda implements Function2 {
    public BoardLambda(MyGamesViewModel.MyGamesState myGamesState, ChessboardThemeSource chessboardThemeSource, Modifier modifier, Function1 onAction, int changed) {
        this.state = myGamesState;
        this.theme = chessboardThemeSource;
        this.modifier = modifier;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Whatever flags were passed to the constructor, GamesSection always receives the result
        // of RecomposeScopeImplKt.a(1); the Integer argument must be non-null to unbox but is
        // otherwise ignored.
        int changedFlags = RecomposeScopeImplKt.a(1);
        GamesSectionKt.GamesSection(this.state, this.theme, this.modifier, this.onAction, composer, changedFlags);
        // The callee's own result is discarded and Unit is returned in its place.
        return Unit.INSTANCE;
    }

    public final Modifier modifier;
    public final MyGamesViewModel.MyGamesState state;
    public final Function1 onAction;
    public final ChessboardThemeSource theme;
}
