/*
 * Drops any click that arrives within interval milliseconds of the last accepted click, timed by
 * the monotonic elapsed-realtime clock.
 */
package com.cydario.utils.widget

import android.os.SystemClock
import android.view.View

internal class DebounceOnClickListener(
    // Same default interval as setDebounceOnClickListener
    private val interval: Long = 300L,
    private val listenerBlock: (view: View) -> Unit,
) : View.OnClickListener {

    /**
     * Starting at 0 lets the first click pass.
     */
    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        val currentClickTime = SystemClock.elapsedRealtime()
        val elapsedTime = currentClickTime - lastClickTime

        if (elapsedTime >= interval) {
            // Only accepted clicks restart the window. With interval 300, clicks at 1000, 1200 and
            // 1350 fire at 1000 and 1350.
            lastClickTime = currentClickTime
            listenerBlock(v)
        }
    }
}
