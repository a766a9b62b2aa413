/*
 * Exception type that tags a failure without details, wrapping an optional cause.
 */
package com.cydario.lcc.newlcc.internal

internal class LccUnknownFailureException(throwable: Throwable?) : Exception(throwable)
