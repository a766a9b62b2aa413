/*
 * Kind 0 tests for UnresolvedAddressException; any other kind rounds a FloatPoint to non-negative
 * Ints and packs them in the same layout that RouteAnimationMapper unpacks.
 */
package com.cydario.live.client

import geometry.PackedIntPoint
import java.nio.channels.UnresolvedAddressException
import vector.FloatPoint

class UnresolvedAddressMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any = when (this.kind) {
        0 -> input as Throwable is UnresolvedAddressException
        else -> {
            val value = input as FloatPoint
            val roundedX = Math.round(value.x)
            // Negative results clamp to 0, and Math.round rounds halves up, so (-2.6, 4.5) gives x
            // = 0 and y = 5.
            val x = if (roundedX < 0) 0 else roundedX
            val roundedY = Math.round(value.y)
            val y = if (roundedY >= 0) roundedY else 0
            // x goes into the high 32 bits, y into the low 32 bits
            PackedIntPoint.fromPacked((y.toLong() and 0xffffffffL) or (x.toLong() shl 32))
        }
    }
}
