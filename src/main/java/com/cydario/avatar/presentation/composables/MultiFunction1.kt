/*
 * Function object whose kind picks the behavior: kind 0 installs BackgroundDrawBlock as a
 * draw-behind block, and any other kind reads a flag from a map.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.ui.draw.CacheDrawScope

class MultiFunction1(
    @JvmField val kind: Int
) : (Any?) -> Any {

    override fun invoke(
        arg: Any?
    ): Any {
        when (this.kind) {
            0 -> {
                return (arg as CacheDrawScope).onDrawBehind(BackgroundDrawBlock())
            }
            else -> {
                // A missing or non-Boolean "visible" entry makes the cast throw.
                val map = arg as Map<*, *>
                return kb.j0_2(map["visible"] as Boolean)
            }
        }
    }
}
