/*
 * Holds every argument of one ChessboardKt.ChessboardWithController call: the controller, theme
 * source, modifier, animation speed, four behaviour booleans and two callbacks. It runs that call
 * again with the Composer passed as invoke's first argument.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.dorvolio.chessboard.view.viewlayers.AnimationSpeed;
import com.cydario.chessboard.theme.ChessboardThemeSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChessboardScreenLambda implements Function2 {
    public final ChessboardController controller;
    public final ChessboardThemeSource themeSource;
    public final Modifier modifier;
    public final AnimationSpeed animationSpeed;
    /**
     * The four booleans are passed in declaration order, touchOnPress, drawHints,
     * drawInteractiveCoordinates, autoFlip; because they share one type, a swap in the constructor
     * would change behaviour without any error.
     */
    public final boolean touchOnPress;
    public final boolean drawHints;
    public final boolean drawInteractiveCoordinates;
    public final boolean autoFlip;
    /**
     * view and onMove are both raw Function1, so the type system cannot catch them being swapped
     * either.
     */
    public final Function1 view;
    public final Function1 onMove;
    public final int changed;
    public final int defaults;

    public ChessboardScreenLambda(ChessboardController controller, ChessboardThemeSource themeSource, Modifier modifier, AnimationSpeed animationSpeed, boolean touchOnPress, boolean drawHints, boolean drawInteractiveCoordinates, boolean autoFlip, Function1 view, Function1 onMove, int changed, int defaults) {
        this.controller = controller;
        this.themeSource = themeSource;
        this.modifier = modifier;
        this.animationSpeed = animationSpeed;
        this.touchOnPress = touchOnPress;
        this.drawHints = drawHints;
        this.drawInteractiveCoordinates = drawInteractiveCoordinates;
        this.autoFlip = autoFlip;
        this.view = view;
        this.onMove = onMove;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // changed gets bit 1 before a3_2.a, defaults is passed unchanged, and Unit.INSTANCE is
        // returned.
        ChessboardKt.ChessboardWithController(this.controller, this.themeSource, this.modifier, this.animationSpeed, this.touchOnPress, this.drawHints, this.drawInteractiveCoordinates, this.autoFlip, this.view, this.onMove, (Composer) composer, a3_2.a(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
