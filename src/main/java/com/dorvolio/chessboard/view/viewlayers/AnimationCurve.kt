/*
 * Describes how a piece animation moves: either an interpolator run over a set duration, or a
 * spring with a stiffness and a side filter.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.view.animation.Interpolator
import com.dorvolio.chessboard.vm.movesinput.SideFilter

public sealed class AnimationCurve {

    public data class EasingCurve(
        val interpolator: Interpolator,
        val duration: AnimationDuration,
    ) : AnimationCurve()

    public data class SpringCurve(
        val stiffness: Float,
        val skipAnimationsForSide: SideFilter,
    ) : AnimationCurve()

}
