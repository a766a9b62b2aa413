/*
 * Turns a 2D animation vector back into an IntOffset by rounding each component, so 2.5 becomes 3
 * and -2.5 becomes -2.
 */
package com.cydario.gamereview.review.model

import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.unit.IntOffset

internal object PointPackMapper {
    val intOffsetMapper = { point: AnimationVector2D -> IntOffset(Math.round(point.v1), Math.round(point.v2)) }
}
