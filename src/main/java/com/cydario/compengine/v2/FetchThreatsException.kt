/*
 * Unchecked exception that needs a message and cause; @Keep keeps it.
 */
package com.cydario.compengine.v2

import androidx.annotation.Keep

@Keep
internal class FetchThreatsException(message: String, cause: Throwable) : RuntimeException(message, cause)
