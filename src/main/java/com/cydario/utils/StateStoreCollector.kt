/*
 * Sends a pair's non-null second element to the store's action channel in a new coroutine, so
 * collect returns before the send completes.
 */
package com.cydario.utils

import kotlinx.coroutines.launch

class StateStoreCollector(private val store: StateStore<Any, Any, Any>) {

    fun collect(result: Pair<*,*>) {
        result.second?.let {
            store.scope.launch { store.actionChannel.send(it as Any) }
        }
    }

}
