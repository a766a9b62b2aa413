/*
 * Unchecked exception requiring a message and cause; @Keep preserves it from shrinking.
 */
package com.cydario.compengine.v2

import androidx.annotation.Keep

@Keep
internal class FetchOpeningInfoException(message: String, cause: Throwable) : RuntimeException(message, cause)
