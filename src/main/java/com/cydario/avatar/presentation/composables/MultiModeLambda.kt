/*
 * Kind-switched callback with three uses. Kind 0 places a captured placeable at an offset of 8% of
 * placeable.x0(). Kind 1 packs a rounded padding value into a Long. Any other kind stores a video
 * search request in a Bundle.
 */
package com.cydario.avatar.presentation.composables

import android.os.Bundle
import androidx.compose.runtime.State
import com.cydario.video.model.VideoSearchRequest

internal class MultiModeLambda(
    private val kind: Int,
    private val captured: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val placeable = captured as androidx.compose.ui.layout.l0_2
                val safeThis = p1 as androidx.compose.ui.layout.l0_2.a_2
                // The 0.08 factor truncates toward zero: 150 gives 12.0, so 12, and 110 gives 8.8,
                // so 8.
                androidx.compose.ui.layout.l0_2.a_2.F(safeThis, placeable, 0, (placeable.x0() * 0.08).toInt())
            }
            1 -> {
                val paddingPxState = captured as State<*>
                val offset = p1 as h3.d_2
                val px = hi.a_2.b((paddingPxState.value as Number).toFloat()).toLong()
                // The low half is always zero, so only the rounded padding lands in the high 32
                // bits.
                val centerPx = 0L and 4294967295L
                return h3.m_2.a(px shl 32 or centerPx)
            }
            else -> {
                val videoRequest = captured as VideoSearchRequest
                val safeThis = p1 as Bundle
                safeThis.putParcelable("request", videoRequest)
            }
        }
        return Unit
    }
}
