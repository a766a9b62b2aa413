/*
 * Holds the same four kinds of value as BoardRenderIntUpdater but routes them to
 * BoardRenderer.previewBoard instead of previewHistoryBoard. invoke returns whatever previewBoard
 * returns.
 */
package com.cydario.chessboard.compose;

import com.dorvolio.chessboard.variants.GenericVariant;
import com.cydario.chessboard.compose.render.BoardGeometry;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class BoardRenderLongUpdater implements Function2 {
    public final GenericVariant variant;
    public final long offset;
    public final BoardGeometry padding;
    public final int changedFlags;

    public BoardRenderLongUpdater(GenericVariant variant, long offset, BoardGeometry padding,
            int changedFlags) {
        this.variant = variant;
        this.offset = offset;
        this.padding = padding;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = this.changedFlags;
        GenericVariant genericVariant = this.variant;
        BoardGeometry boardGeometry = this.padding;
        // Only the Composer cast can fail here. The flags reach previewBoard exactly as stored,
        // ahead of the long offset, the composer, the variant and the geometry.
        return BoardRenderer.previewBoard(i, this.offset, composer, genericVariant, boardGeometry);
    }
}
