/*
 * Stores the arguments of one CapturedPiecesRowKt.CapturedPiecesRow call so the call can run again
 * later with a Composer: invoke casts its first argument to Composer, ignores the second, and
 * returns Unit.a.
 */
package com.cydario.chessboard.captures;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.InGameBoardPiecesTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CapturedPiecesLambda implements Function2 {
    public final InGameBoardPiecesTheme theme;
    public final Modifier modifier;
    public final CapturedPieces pieceList;
    public final int changed;
    public final int defaults;

    public CapturedPiecesLambda(InGameBoardPiecesTheme theme, Modifier modifier, CapturedPieces pieceList, int changed, int defaults) {
        this.theme = theme;
        this.modifier = modifier;
        this.pieceList = pieceList;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Bit 1 is ORed into changed before it goes through a3_2.a, and defaults is passed as
        // stored.
        CapturedPiecesRowKt.CapturedPiecesRow(this.theme, this.modifier, this.pieceList, (Composer) composer, a3_2.a(this.changed | 1), this.defaults);
        return Unit.a;
    }
}
