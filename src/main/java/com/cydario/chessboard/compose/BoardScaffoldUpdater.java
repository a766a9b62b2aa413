/*
 * Captures the fourteen constructor arguments of a BoardComposerKt.Board call so the board can be
 * recomposed. These include the controller, a ChessboardThemeSource, animation and callback
 * objects, four booleans, a DropMode and two content slots of different types. invoke casts its
 * first argument to Composer, derives two flag values from the stored ints and replays the call in
 * constructor order. It returns Unit.
 */
package com.cydario.chessboard.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.cydario.chessboard.compose.anim.BoardAnimation;
import com.cydario.chessboard.compose.input.DropMode;
import com.cydario.chessboard.theme.ChessboardThemeSource;

import fi.ComposeFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the board composable with the captured arguments. */
public final class BoardScaffoldUpdater implements Function2 {
    public final BoardController controller;
    public final boolean coordinatesVisible;
    public final ComposeFunction3 content;
    public final DropMode dropMode;
    public final boolean flipped;
    public final boolean interactive;
    public final boolean animating;
    public final BoardAnimation animation;
    public final BoardCallbacks callbacks;
    public final ChessboardThemeSource theme;
    /**
     * Typed h1.g_2 while content is a ComposeFunction3, so the two slots are not interchangeable.
     */
    public final h1.g_2 overlay;
    public final int changedFlags;
    public final int defaultFlags;
    public final Modifier modifier;

    /**
     * interactive, flipped, coordinatesVisible and animating are all booleans. Their order here
     * and in the Board call must match, or values shift silently.
     */
    public BoardScaffoldUpdater(BoardController controller, ChessboardThemeSource theme,
            Modifier modifier, BoardAnimation animation, BoardCallbacks callbacks, boolean interactive,
            boolean flipped, boolean coordinatesVisible, boolean animating, DropMode dropMode,
            ComposeFunction3 content, h1.g_2 overlay, int changedFlags, int defaultFlags) {
        this.controller = controller;
        this.theme = theme;
        this.modifier = modifier;
        this.animation = animation;
        this.callbacks = callbacks;
        this.interactive = interactive;
        this.flipped = flipped;
        this.coordinatesVisible = coordinatesVisible;
        this.animating = animating;
        this.dropMode = dropMode;
        this.content = content;
        this.overlay = overlay;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // changedFlags gets bit 0 forced on before a3_2.a, so a stored 2 becomes 3. defaultFlags
        // on the next line goes to a3_2.a as stored, with no bit added.
        int changed = a3_2.a(this.changedFlags | 1);
        int changedDefaults = a3_2.a(this.defaultFlags);
        BoardComposerKt.Board(this.controller, this.theme, this.modifier, this.animation,
                this.callbacks, this.interactive, this.flipped, this.coordinatesVisible,
                this.animating, this.dropMode, this.content, this.overlay, composer, changed, changedDefaults);
        return Unit.INSTANCE;
    }
}
