/*
 * Module-internal exception whose only content is the wrapped cause.
 */
package com.cydario.lcc.newlcc.internal

internal class LccCallException(
    cause: Throwable,
) : Exception(cause)
