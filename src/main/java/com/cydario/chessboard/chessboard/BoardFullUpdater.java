/*
 * Captures every argument of a ChessboardKt.Chessboard call so the board can be drawn again from
 * the same values. Those arguments include four booleans and the five Function1 handlers onMove,
 * onDrop, onPromotionSelected, onDragMove and onDragCancel. invoke casts its first argument to
 * Composer and replays the call with the captured values in constructor order, followed by the
 * composer and two int flags. It then returns Unit.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.dorvolio.chessboard.v2.ChessBoardTheme;
import com.dorvolio.chessboard.variants.GenericVariant;
import com.dorvolio.chessboard.view.viewlayers.AnimationSpeed;
import com.dorvolio.chessboard.vm.movesinput.HintArrow;
import com.cydario.chessboard.CheckHighlight;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes the full chessboard with the captured arguments. */
public final class BoardFullUpdater implements Function2 {
    public final CheckHighlight adornment;
    public final boolean coordinatesEnabled;
    public final boolean flipped;
    public final HintArrow hintArrow;
    public final List overlays;
    public final AnimationSpeed animationSpeed;
    /**
     * Set from the constructor's changedFlags1 argument and passed unchanged as the last argument
     * of Chessboard.
     */
    public final int changedFlags;
    public final boolean isAnimating;
    public final boolean isInteractive;
    public final Function1 onDragCancel;
    public final Function1 onDragMove;
    public final Function1 onDrop;
    public final Function1 onMove;
    public final Function1 onPromotionSelected;
    public final GenericVariant presetBoard;
    public final Set selectedSquares;
    public final ChessBoardTheme theme;
    public final Modifier modifier;

    /**
     * The parameters come in the order Chessboard expects, which differs from the field
     * declaration order. Several parameters share a type, such as the four booleans or the five
     * Function1 handlers, so a reordering on one side only would still compile but shift values
     * into the wrong slots.
     */
    public BoardFullUpdater(Modifier modifier, ChessBoardTheme theme,
            AnimationSpeed animationSpeed, boolean flipped, boolean isAnimating, boolean isInteractive,
            boolean coordinatesEnabled, GenericVariant presetBoard, List overlays, Set selectedSquares,
            CheckHighlight adornment, HintArrow hintArrow, Function1 onMove, Function1 onDrop,
            Function1 onPromotionSelected, Function1 onDragMove, Function1 onDragCancel,
            int changedFlags0, int changedFlags1) {
        this.modifier = modifier;
        this.theme = theme;
        this.animationSpeed = animationSpeed;
        this.flipped = flipped;
        this.isAnimating = isAnimating;
        this.isInteractive = isInteractive;
        this.coordinatesEnabled = coordinatesEnabled;
        this.presetBoard = presetBoard;
        this.overlays = overlays;
        this.selectedSquares = selectedSquares;
        this.adornment = adornment;
        this.hintArrow = hintArrow;
        this.onMove = onMove;
        this.onDrop = onDrop;
        this.onPromotionSelected = onPromotionSelected;
        this.onDragMove = onDragMove;
        this.onDragCancel = onDragCancel;
        this.changedFlags = changedFlags1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The first flag value is a3_2.a applied to the constant 1, so it is the same on every
        // call; the second is the stored changedFlags.
        int changed = a3_2.a(1);
        ChessboardKt.Chessboard(this.modifier, this.theme, this.animationSpeed, this.flipped,
                this.isAnimating, this.isInteractive, this.coordinatesEnabled, this.presetBoard, this.overlays,
                this.selectedSquares, this.adornment, this.hintArrow, this.onMove, this.onDrop,
                this.onPromotionSelected, this.onDragMove, this.onDragCancel, composer,
                changed, this.changedFlags);
        return Unit.INSTANCE;
    }
}
