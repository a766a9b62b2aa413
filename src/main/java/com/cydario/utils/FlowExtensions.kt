/*
 * Emits the transform of each adjacent pair of upstream values, and nothing when fewer than two
 * values arrive.
 */
package com.cydario.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T, R> Flow<T>.zipWithNext(transform: (a: T, b: T) -> R): Flow<R> =
    flow<R> {
        // ObjectHolder marks that no value has been collected yet
        var previousValue: Any? = ObjectHolder.INSTANCE
        collect { value ->
            if (previousValue !== ObjectHolder.INSTANCE) {
                // For 1, 2, 3 this emits transform(1, 2) and then transform(2, 3).
                emit(transform(previousValue as T, value))
            }
            previousValue = value
        }
    }
