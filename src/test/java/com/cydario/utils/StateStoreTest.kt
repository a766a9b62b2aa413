/*
 * Checks that StateStore reduces events in dispatch order even when its scope runs on the
 * multi-threaded Dispatchers.Default pool. Also checks that StringUtil.split returns the whole
 * input as one element when the delimiter does not occur.
 */
package com.cydario.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stores behind the app's screens and services (the live client's challenges among them). */
class StateStoreTest {
    @Test
    fun eventsAreReducedInTheOrderTheyAreDispatchedOnAMultiThreadedScope() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            // The reducer appends each event and returns no effect, so the final list records the
            // order in which events were reduced.
            val store = StateStore<List<Int>, Int, Unit>("StateStoreTest", scope, emptyList()) { state, event -> Pair(state + event, null) }
            (1..2000).forEach { store.dispatchEvent(it) }
            // Waits until all 2,000 events are in; the 20 s limit turns a lost event into a
            // failure instead of a hang.
            val reduced = runBlocking { withTimeout(20_000) { store.state.first { it.size == 2000 } } }
            assertEquals((1..2000).toList(), reduced)
        } finally {
            // Cancelling the scope stops the store's coroutines from outliving the test.
            scope.cancel()
        }
    }

    @Test
    fun splittingAStringWithoutTheDelimiterGivesTheWholeString() = assertEquals(listOf("abc"), StringUtil.split("abc", ","))
}
