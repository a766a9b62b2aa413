/*
 * Counts outstanding blocks under the instance lock: block raises the count only while the closed
 * flag is unset, and unblock lowers it.
 */
package blocking

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class CloseBlocker(private val closeAction: () -> Unit) {

    private val blockCount = AtomicInteger(0)
    private val closed = AtomicBoolean(false)

    fun block(): Boolean = synchronized(this) {
        if (!closed.get()) {
            blockCount.incrementAndGet()
            return true
        }
        return false
    }

    fun unblock() = synchronized(this) {
        blockCount.decrementAndGet()
        // A negative count means unblock ran more often than successful block calls.
        if (blockCount.get() < 0) {
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
    }
}
