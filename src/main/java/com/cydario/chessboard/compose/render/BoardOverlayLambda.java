/*
 * Captures the piece list, theme, geometry, animation map and both masks. When Compose invokes it,
 * it calls PieceLayerKt.drawPieces with them and returns Unit.
 */
package com.cydario.chessboard.compose.render;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cydario.chessboard.compose.anim.AnimationStateMap;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that redraws the piece layer.
public final class BoardOverlayLambda implements Function2 {
    public final BoardTheme theme;
    public final List pieces;
    public final AnimationStateMap animations;
    public final int changed;
    public final BoardGeometry geometry;
    public final int defaults;

    public BoardOverlayLambda(List pieces, BoardTheme theme, BoardGeometry geometry, AnimationStateMap animations, int changed, int defaults) {
        this.theme = theme;
        this.pieces = pieces;
        this.geometry = geometry;
        this.animations = animations;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The captured changed bits are kept and bit 0 is forced on before the flags are updated;
        // for example, 4 becomes 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The defaults mask is the last argument and is passed without change.
        PieceLayerKt.drawPieces(this.pieces, this.theme, this.geometry, this.animations, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
