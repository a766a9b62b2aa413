@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cydario.gamereview.review.presentation.composables

import d0.l0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation for the state machine of animateScrollToCenter. */
internal class AnimateScrollToCenterContinuation(completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    /** The result passed in on the last resumption. */
    var result: Any? = null

    /** The current state of the state machine; the sign bit marks a resumption. */
    var resumeLabel: Int = 0

    /** The scroll state kept across suspension points. */
    var pagingOwner: l0_2? = null

    /** An int value kept across suspension points. */
    var centerIndex: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this call as a resumption rather than a fresh call, as the
        // resumeLabel comment describes.
        resumeLabel = resumeLabel or Int.MIN_VALUE
        // Re-enters the same function with this continuation so it can continue from resumeLabel.
        return animateScrollToCenter(null, 0, this)
    }
}
