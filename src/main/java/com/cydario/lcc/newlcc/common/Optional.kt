package com.cydario.lcc.newlcc.common

/**
 * A value that may be absent, for Rx streams, which cannot carry null.
 */
data class Optional<T>(val value: T?)
