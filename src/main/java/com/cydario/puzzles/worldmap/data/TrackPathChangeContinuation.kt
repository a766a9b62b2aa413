/*
 * Keeps the saved locals and resume state of trackPathChange between suspensions. Resuming stores
 * the result and calls trackPathChange again with this object.
 */
package com.cydario.puzzles.worldmap.data

import com.cydario.analytics.tracking.AmplitudeTracker
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation state of [PuzzleWorldSolveService.trackPathChange]. */
internal class TrackPathChangeContinuation(
    private val owner: PuzzleWorldSolveService,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var `L$0`: Any? = null

    var `L$1`: List<*>? = null

    var `J$0`: Long? = null

    var `L$2`: String? = null

    var `L$3`: AmplitudeTracker? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this call as a resume, while the low bits keep the step
        // number.
        label = label or Integer.MIN_VALUE
        return owner.trackPathChange(null, null, this)
    }
}
