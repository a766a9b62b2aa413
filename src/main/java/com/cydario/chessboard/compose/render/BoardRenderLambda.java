/*
 * Single Function2 class shared by two composables; the int fixed at construction decides which
 * one invoke runs. Four untyped captures are cast to the types that composable expects at
 * invocation time, so a wrong capture fails with ClassCastException there rather than in the
 * constructor.
 */
package com.cydario.chessboard.compose.render;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.chessboard.compose.BoardController;
import com.cydario.chessboard.compose.BoardStateHolder;
import com.cydario.chessboard.compose.anim.PieceAnimationState;
import com.cydario.chessboard.compose.state.PieceEntry;
import com.cydario.passandplay.PassAndPlayScreenKt;
import com.cydario.passandplay.GameMetadata;

import graphics.PieceImage;

import kotlin.jvm.functions.Function2;

// Shared recomposition lambda; lambdaKind selects which composable is redrawn.
public final class BoardRenderLambda implements Function2 {
    /**
     * 0 selects PieceLayerKt.piece; every other value, negatives included, selects
     * PassAndPlayScreenKt.BoardArea.
     */
    public final int lambdaKind;
    /**
     * For kind 0 the captures are PieceEntry, PieceImage, BoardGeometry and PieceAnimationState;
     * for other kinds they are BoardController, BoardStateHolder, GameMetadata and Modifier, in
     * that order.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;
    public final Object fourthCapture;
    public final int changed;

    public BoardRenderLambda(Object firstCapture, Object secondCapture, Object thirdCapture, Object fourthCapture, int changed, int lambdaKind) {
        this.lambdaKind = lambdaKind;
        this.firstCapture = firstCapture;
        this.secondCapture = secondCapture;
        this.thirdCapture = thirdCapture;
        this.fourthCapture = fourthCapture;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.lambdaKind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Passes the captured changed value directly and returns whatever piece returns.
                return PieceLayerKt.piece(this.changed, composer, (PieceAnimationState) this.fourthCapture, (BoardGeometry) this.thirdCapture, (PieceEntry) this.firstCapture, (PieceImage) this.secondCapture);
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same pattern for the board area: the raw changed value and the result of
                // BoardArea go straight back to Compose.
                return PassAndPlayScreenKt.BoardArea(this.changed, composer2, (Modifier) this.fourthCapture, (BoardController) this.firstCapture, (BoardStateHolder) this.secondCapture, (GameMetadata) this.thirdCapture);
        }
    }
}
