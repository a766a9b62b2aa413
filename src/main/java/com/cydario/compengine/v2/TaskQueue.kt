/*
 * Wraps a coroutine channel or a deferred so callers can register a finish callback and close
 * either kind the same way.
 */
package com.cydario.compengine.v2

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

sealed class TaskQueue {

    // Registers a block that runs once this queue is finished or closed.
    abstract fun enqueue(block: EngineInvokeLambda)

    abstract fun close()

    class BufferedTaskQueue<T> : TaskQueue() {
        private val channel = Channel<T>(capacity = Channel.UNLIMITED)

        val channelView: ReceiveChannel<T> = channel

        override fun enqueue(block: EngineInvokeLambda) {
            // The block fires when the channel closes. A channel accepts only one invokeOnClose
            // handler, so a second enqueue throws IllegalStateException.
            channel.invokeOnClose { block.invoke() }
        }

        override fun close() {
            channel.close()
        }

        suspend fun send(value: T) {
            // A send after close is skipped instead of throwing ClosedSendChannelException.
            if (!channel.isClosedForSend) channel.send(value)
        }
    }

    class ChannelTaskQueue<T> : TaskQueue() {
        val channel = CompletableDeferred<T>()

        override fun enqueue(block: EngineInvokeLambda) {
            // This runs on any completion, including cancellation, so close() also triggers
            // registered blocks.
            channel.invokeOnCompletion { block.invoke() }
        }

        override fun close() {
            channel.cancel()
        }
    }
}
