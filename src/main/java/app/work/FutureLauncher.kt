package app.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.y_2
import app.tracing.Tracer
import java.util.concurrent.Executor

/**
 * Resolver that runs [block] on [executor] through a [LaunchFutureRunnable], which reports to the completer.
 */
class FutureLauncher(
    val executor: Executor,
    val database: Tracer,
    val name: String?,
    val block: () -> Any,
    val lifecycle: y_2?,
) : CallbackToFutureAdapter.Resolver<Any?> {
    /**
     * The returned object only labels the future in its toString; completion is left to the
     * runnable once executor runs it.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val runnable = LaunchFutureRunnable(database, name, block, lifecycle, completer)
        executor.execute(runnable)
        return Unit
    }
}
