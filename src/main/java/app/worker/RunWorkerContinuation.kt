/*
 * Stores the state of a suspended WorkerWrapper.runWorker call. Resuming saves the result, sets
 * the sign bit of labelBits and calls runWorker again with this object.
 */
package app.worker

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RunWorkerContinuation(
    private val owner: WorkerWrapper,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var wrapper: WorkerWrapper? = null

    var result: Any? = null

    var labelBits: Int = 0

    public override fun invokeSuspend(result: Any): Any? {
        this.result = result
        // The sign bit marks the continuation as being resumed.
        this.labelBits = this.labelBits or Int.MIN_VALUE

        return owner.runWorker(this)
    }
}
