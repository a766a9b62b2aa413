/*
 * Scales a piece by its animation state and places it at its square plus the animated offset;
 * drawPiece passes the scaled image height as width and the square size as height.
 */
package com.cydario.chessboard.compose.render

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import com.cydario.chessboard.compose.anim.PieceAnimationState

class PieceGraphicsLayerBlock(
    val width: Float,
    val height: Float,
    val animState: PieceAnimationState,
    val geometry: BoardGeometry,
    val offset: Offset,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // With width 72 and height 60, the origin is (72 − 30) / 72 ≈ 0.58, the middle of the
        // image's bottom 60 px, and the translation below lifts the image by 12 so that this part
        // covers the square.
        graphicsLayer.transformOrigin = TransformOrigin(0.5f, (width - height / 2f) / width)
        graphicsLayer.scaleX = animState.scale
        graphicsLayer.scaleY = animState.scale
        val displayOffset = geometry.toDisplayOffset(animState.offsetAnimatable.value)
        graphicsLayer.translationX = offset.x + displayOffset.x
        graphicsLayer.translationY = offset.y + height - width + displayOffset.y
    }
}
