/*
 * Picks one of three mappings by kind: a NoRouteToHostException test, a fixed ContentTransform
 * pairing an enter and an exit transition for animated content, or unpacking a packed integer
 * point into a FloatPoint.
 */
package com.cydario.live.client

import androidx.compose.animation.l_2
import androidx.compose.animation.o_2
import androidx.compose.animation.w_2
import androidx.compose.animation.y_2
import geometry.PackedIntPoint
import java.net.NoRouteToHostException
import transition.effects.AnimatedContentScope
import transition.effects.ContentTransform
import vector.FloatPoint

class RouteAnimationMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any = when (this.kind) {
        0 -> input as Throwable is NoRouteToHostException
        1 -> {
            val animatedContentScope = input as AnimatedContentScope
            val enter: w_2 = o_2.h(null, 7).c(o_2.f(null, 3))
            val exit: y_2 = o_2.i(null, 7).c(o_2.g(null, 3))
            l_2.b
            // The input scope only gets cast, so the same transform comes back for every scope.
            ContentTransform(enter, exit)
        }
        else -> {
            // For packedValue 0x0000000300000005 this gives FloatPoint(3f, 5f); each half is read
            // as a signed Int, so a low half of 0xFFFFFFFF becomes -1f.
            val offset = input as PackedIntPoint
            // x is stored in the high 32 bits, y in the low 32 bits
            FloatPoint(
                (offset.packedValue shr 32).toInt().toFloat(),
                (offset.packedValue and 0xffffffffL).toInt().toFloat(),
            )
        }
    }
}
