/*
 * Runs ChessboardScreenKt.ChessboardScreenWithSizes again with the stored modifier, width, height,
 * slot contents and background, using the Composer passed to invoke. Unlike BoardDecorationLambda,
 * it carries an explicit height, one flag word, and no overlay or footer.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoardLayoutLambda2 implements Function2 {
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final fi.n_2 topBar;
    public final fi.n_2 bottomBar;
    /**
     * Content comes before the side panels here, matching the parameter order of
     * ChessboardScreenWithSizes, so the constructor order and the call order have to change
     * together.
     */
    public final h1.g_2 content;
    public final fi.n_2 leftPanel;
    public final fi.n_2 rightPanel;
    public final w1.d_2 background;
    public final long backgroundColor;
    public final int changed;
    public final int defaults;

    public BoardLayoutLambda2(Modifier modifier, float width, float height, fi.n_2 topBar, fi.n_2 bottomBar, h1.g_2 content, fi.n_2 leftPanel, fi.n_2 rightPanel, w1.d_2 background, long backgroundColor, int changed, int defaults) {
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.content = content;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.background = background;
        this.backgroundColor = backgroundColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // changed gets bit 1 before a3_2.a, defaults is passed unchanged, and the second invoke
        // argument is ignored.
        ChessboardScreenKt.ChessboardScreenWithSizes(this.modifier, this.width, this.height, this.topBar, this.bottomBar, this.content, this.leftPanel, this.rightPanel, this.background, this.backgroundColor, (Composer) composer, a3_2.a(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
