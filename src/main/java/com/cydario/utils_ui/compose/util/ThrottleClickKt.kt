/*
 * Remembers one ThrottledClick per call site; it drops calls within 300 ms of the last accepted
 * one and runs the newest callback passed.
 */
package com.cydario.utils_ui.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import kotlin.jvm.internal.Ref

internal const val THROTTLE_DELAY = 300L

@Composable
fun rememberThrottledClick(onClick: () -> Unit): () -> Unit {
    val onClickState = rememberUpdatedState(onClick)
    return remember(THROTTLE_DELAY) {
        ThrottledClick(lastClickTime = Ref.LongRef(), onClick = onClickState)
    }
}
