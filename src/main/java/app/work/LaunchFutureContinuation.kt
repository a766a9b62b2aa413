package app.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * Runs [block] in this scope and reports its outcome to [completer]: the result on success,
 * cancellation on [CancellationException], the exception on any other failure.
 */
suspend fun CoroutineScope.launchFutureContinuation(
    block: suspend CoroutineScope.() -> Any?,
    completer: CallbackToFutureAdapter.Completer<Any?>,
) {
    try {
        val result = block()
        completer.set(result)
    } catch (cancellation: CancellationException) {
        // Caught ahead of Throwable so a cancelled block cancels the future instead of failing it
        // with the exception.
        completer.setCancelled()
    } catch (ex: Throwable) {
        completer.setException(ex)
    }
}
