package com.cydario.chessboard.compose.render

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import com.cydario.chessboard.compose.anim.PieceAnimationState

class PieceGraphicsLayerBlock(
    val width: Float,
    val height: Float,
    val animState: PieceAnimationState,
    val geometry: BoardGeometry,
    val offset: Long,
) : (GraphicsLayerScope) -> Unit {

    /**
     * Reads animState while drawing, so scale and offset changes update the layer without
     * recomposing.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Pivot y sits half of height above the bottom, e.g. width 150, height 100 gives (150 -
        // 50) / 150 ≈ 0.67.
        graphicsLayer.transformOrigin = TransformOrigin(0.5f, (width - height / 2f) / width)
        graphicsLayer.scaleX = animState.scale
        graphicsLayer.scaleY = animState.scale
        val displayOffset = geometry.toDisplayOffset(animState.offsetAnimatable.value.packedValue)
        // Packed offsets hold x in the high and y in the low 32 bits as float bits
        graphicsLayer.translationX = Float.fromBits((offset shr 32).toInt()) +
            Float.fromBits((displayOffset shr 32).toInt())
        // height - width is negative when width exceeds height, e.g. 100 - 150 = -50 lifts the
        // piece by 50.
        graphicsLayer.translationY = Float.fromBits((offset and 0xFFFFFFFFL).toInt()) + height - width +
            Float.fromBits((displayOffset and 0xFFFFFFFFL).toInt())
    }
}
