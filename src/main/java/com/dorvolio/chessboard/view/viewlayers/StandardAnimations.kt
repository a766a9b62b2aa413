/*
 * Bundles the curve for a completed move and the curve for a cancelled drag. The factory derives
 * the move spring from a speed setting and always uses one shared easing curve for drag cancel.
 */
package com.dorvolio.chessboard.view.viewlayers

import android.view.animation.AccelerateDecelerateInterpolator
import com.dorvolio.chessboard.vm.movesinput.SideFilter

public data class StandardAnimations(
    val move: AnimationCurve,
    val dragCancel: AnimationCurve,
) {
    public object Factory {
        /**
         * The move spring's stiffness is taken straight from speed.stiffnessMove.
         */
        @JvmStatic
        public fun create(
            speed: AnimationSpeed,
        ): StandardAnimations = StandardAnimations(
            move = AnimationCurve.SpringCurve(
                stiffness = speed.stiffnessMove,
                skipAnimationsForSide = SideFilter.NONE,
            ),
            dragCancel = DEFAULT_DRAG_CANCEL,
        )
    }

    private companion object {
        /**
         * A single instance is shared by every StandardAnimations the factory creates, so its
         * interpolator object is reused.
         */
        private val DEFAULT_DRAG_CANCEL = AnimationCurve.EasingCurve(
            interpolator = AccelerateDecelerateInterpolator(),
            duration = AnimationDuration.Default,
        )
    }
}
