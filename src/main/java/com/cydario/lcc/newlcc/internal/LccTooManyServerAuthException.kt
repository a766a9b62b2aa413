/*
 * Exception type that tags a too-many-auths failure, wrapping an optional cause.
 */
package com.cydario.lcc.newlcc.internal

internal class LccTooManyServerAuthException(throwable: Throwable?) : Exception(throwable)
