/*
 * Stores the arguments of one ChessboardLayerKt.PromotionDialog call: a display state, a theme, a
 * modifier, an enabled flag, a choice callback and a dismiss callback. It runs that call again
 * with the Composer given to invoke.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.InGameBoardPiecesTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChessboardPanelLambda implements Function2 {
    public final DisplayState state;
    public final InGameBoardPiecesTheme theme;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function1 onChoose;
    public final Function0 onDismiss;
    /**
     * defaults is kept and forwarded as given, so the caller's default bits carry into the later
     * call even though changed does not.
     */
    public final int defaults;

    // changed is not kept; the restart always passes flags built from 1
    public ChessboardPanelLambda(DisplayState state, InGameBoardPiecesTheme theme, Modifier modifier, boolean enabled, Function1 onChoose, Function0 onDismiss, int changed, int defaults) {
        this.state = state;
        this.theme = theme;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onChoose = onChoose;
        this.onDismiss = onDismiss;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Unit.INSTANCE is returned whatever the dialog does, and the second invoke argument is
        // never read.
        ChessboardLayerKt.PromotionDialog(this.state, this.theme, this.modifier, this.enabled, this.onChoose, this.onDismiss, (Composer) composer, a3_2.a(1), this.defaults);
        return Unit.INSTANCE;
    }
}
