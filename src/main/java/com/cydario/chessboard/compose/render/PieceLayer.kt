/*
 * Draws each piece entry as an image aligned to the box's top start, then moved into place by a
 * PieceGraphicsLayerBlock. drawPieces keys each entry by its piece id, skips pieces whose theme
 * has no bitmap, and looks up the per-id animation state. drawPiece sizes the image to one square
 * wide, stacks pieces with a z-index and remembers the layer block until its inputs change.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.zIndex
import com.dorvolio.chessboard.PieceType
import com.cydario.chessboard.compose.anim.AnimationStateMap
import com.cydario.chessboard.compose.anim.PieceAnimationState
import com.cydario.chessboard.compose.state.PieceEntry
import com.cydario.chessboard.compose.state.PieceId

@Composable
private fun BoxScope.drawPiece(
    entry: PieceEntry,
    painter: Painter,
    geometry: BoardGeometry,
    animState: PieceAnimationState,
) {
    val density = LocalDensity.current
    val squareHeight = geometry.squareSize
    // Scales the painter's aspect to the square, e.g. intrinsic 100 wide by 120 high on a 60
    // square gives 72.
    val pieceSize: Float = painter.intrinsicSize.height * squareHeight / painter.intrinsicSize.width
    val offset: Offset = geometry.offsetOf(entry.square)

    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.TopStart)
            .zIndex(
                entry.square.rankDistance(geometry.isFlipped) / 10f +
                    (if (entry.piece.kind == PieceType.KING) 0.05f else 0f) +
                    animState.fade,
            )
            .size(
                width = with(density) { squareHeight.toDp() },
                height = with(density) { pieceSize.toDp() },
            )
            .graphicsLayer(
                remember(pieceSize, squareHeight, animState, geometry, offset) {
                    PieceGraphicsLayerBlock(
                        width = pieceSize,
                        height = squareHeight,
                        animState = animState,
                        geometry = geometry,
                        offset = offset,
                    )
                },
            ),
    )
}

@Composable
internal fun BoxScope.drawPieces(
    pieces: List<PieceEntry>,
    theme: BoardTheme,
    geometry: BoardGeometry,
    animStates: AnimationStateMap = remember { AnimationStateMap() },
) = pieces.forEach { entry ->
    key(PieceId.of(entry.id)) {
        // There is one BitmapPainter per bitmap, recreated only when the theme maps the piece to a
        // different bitmap.
        val painter = theme.pieces[entry.piece]?.let { remember(it) { BitmapPainter(it) } }
        if (painter != null) {
            val state = animStates.getState(entry.id)
            drawPiece(
                entry = entry,
                painter = painter,
                geometry = geometry,
                animState = state,
            )
        }
    }
}
