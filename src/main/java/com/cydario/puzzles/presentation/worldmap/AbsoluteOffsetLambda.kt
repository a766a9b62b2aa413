package com.cydario.puzzles.presentation.worldmap

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset

/**
 * Offset block for `Modifier.absoluteOffset`: the current offset of [offsetSource],
 * or [defaultOffset] when there is none, rounded to pixels.
 */
class AbsoluteOffsetLambda(
    private val offsetSource: AvatarTransitionState?,
    private val defaultOffset: DpOffset
) : (Density) -> IntOffset {
    /**
     * The source's offset is read on every call rather than once, so one instance follows a
     * changing offset.
     */
    override fun invoke(density: Density): IntOffset {
        val offset = offsetSource?.offset ?: defaultOffset
        return IntOffset(
            with(density) { offset.x.roundToPx() },
            with(density) { offset.y.roundToPx() }
        )
    }
}
