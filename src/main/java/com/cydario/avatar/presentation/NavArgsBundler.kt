/*
 * Adds an extension that uses its serializer to encode a value into a Bundle through
 * encodeToSavedState.
 */
package com.cydario.avatar.presentation

import android.os.Bundle
import androidx.savedstate.serialization.encodeToSavedState
import kotlinx.serialization.SerializationStrategy

internal object NavArgsBundler {

    internal fun <T : Any> SerializationStrategy<T>.encodeToBundle(value: T): Bundle =
        encodeToSavedState(this, value)
}
