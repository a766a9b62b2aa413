/*
 * Invokes the current callback only if 300 ms of elapsed realtime have passed since the last
 * accepted call, whose time the shared LongRef holds.
 */
package com.cydario.utils_ui.compose.util

import android.os.SystemClock
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

class ThrottledClick(
    private val lastClickTime: Ref.LongRef,
    private val onClick: State<() -> Unit>,
) : () -> Unit {
    override fun invoke() {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClickTime.element >= THROTTLE_DELAY) {
            lastClickTime.element = currentTime
            onClick.value()
        }
    }
}
