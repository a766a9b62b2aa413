/*
 * Creates a lazy value without locking, meant to be used from a single thread.
 */
package com.cydario.utils

fun <T> lazyNone(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)
