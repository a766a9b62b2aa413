@file:JvmName("Preconditions")

package com.cydario.utils

/**
 * Checks that this reference is not null and returns it.
 */
fun <T : Any> T?.checkNotNull(): T {
    return checkNotNullWithMessage(null)
}

/**
 * Checks that this reference is not null and returns it.
 * Throws [NullPointerException] with [errorMessage] as its message if this reference is null.
 */
fun <T : Any> T?.checkNotNullWithMessage(errorMessage: Any?): T {
    if (this == null) {
        // The message goes through toString, so a null message becomes the text "null".
        throw NullPointerException(errorMessage.toString())
    }
    return this
}
