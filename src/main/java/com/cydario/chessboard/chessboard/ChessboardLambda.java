/*
 * One Function2 class serves two calls, chosen by lambdaId. Its two Object fields hold a modifier
 * and an image for id 0, or a TimeControlState and a callback for any other id. invoke casts them
 * to the types the chosen call needs, so an id that does not match the field contents throws
 * ClassCastException.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.play.timecontrol.model.TimeControlState;
import com.cydario.play.timecontrol.presentation.TimeControlPopupKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChessboardLambda implements Function2 {
    public final int lambdaId;
    public final Object modifierOrState;
    public final Object painterOrCallback;
    public final int changed;

    /**
     * The argument order is changed, id, then the two objects; ChessboardBoardView builds id 0 as
     * (changed, 0, modifier, pieceImages).
     */
    public ChessboardLambda(int changed, int lambdaId, Object modifierOrState, Object painterOrCallback) {
        this.lambdaId = lambdaId;
        this.modifierOrState = modifierOrState;
        this.painterOrCallback = painterOrCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // lambdaId 0 restarts the board image, any other id the time control sheet
        switch (this.lambdaId) {
            case 0: {
                Modifier modifier = (Modifier) this.modifierOrState;
                w1.d_2 pieceImages = (w1.d_2) this.painterOrCallback;
                ChessboardBoardView.showBoard(modifier, pieceImages, (Composer) composer, a3_2.a(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                TimeControlState state = (TimeControlState) this.modifierOrState;
                Function1 onAttack = (Function1) this.painterOrCallback;
                // This branch passes changed without setting bit 1 and returns the sheet's own
                // result instead of Unit.INSTANCE.
                return TimeControlPopupKt.TimeControlSheetComposable(this.changed, (Composer) composer, state, onAttack);
            }
        }
    }
}
