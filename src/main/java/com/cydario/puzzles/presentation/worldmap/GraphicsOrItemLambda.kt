/*
 * Acts as one of two callbacks chosen by kind: 0 tilts a graphics layer by -1 degree and returns
 * Unit, any other kind returns a video item's progress.
 */
package com.cydario.puzzles.presentation.worldmap

import androidx.compose.ui.graphics.GraphicsLayerScope
import com.cydario.video.model.VideoDisplayItem
import kotlin.Unit

class GraphicsOrItemLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> {
            val layer = item as GraphicsLayerScope
            layer.rotationZ = -1f
            Unit
        }
        else -> {
            val videoItem = item as VideoDisplayItem
            videoItem.getVideoItem().getProgress()
        }
    }
}
