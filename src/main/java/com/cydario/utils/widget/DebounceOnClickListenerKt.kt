/*
 * Sets a DebounceOnClickListener as the view's click listener, replacing any earlier one. The
 * default window is 300 ms.
 */
@file:JvmName("DebounceOnClickListenerKt")

package com.cydario.utils.widget

import android.view.View

private const val DEFAULT_DEBOUNCE_INTERVAL = 300L

fun View.setDebounceOnClickListener(
    debounceInterval: Long = DEFAULT_DEBOUNCE_INTERVAL,
    listenerBlock: (view: View) -> Unit,
) {
    val listener = DebounceOnClickListener(debounceInterval, listenerBlock)
    setOnClickListener(listener)
}
