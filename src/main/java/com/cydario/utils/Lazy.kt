package com.cydario.utils

import kotlin.LazyThreadSafetyMode

/**
 * Lazy object initialization. Lazy-by-default initialization is thread safe and is inappropriate when class does not need to be thread safe.
 */
fun <T> lazyNone(initializer: () -> T): Lazy<T> {
    // There is no synchronization, so access it from one thread only.
    return lazy(LazyThreadSafetyMode.NONE, initializer)
}
