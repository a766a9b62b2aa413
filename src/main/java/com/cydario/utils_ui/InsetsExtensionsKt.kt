/*
 * Registers a listener that passes the view's first-seen margins and padding, together with the
 * current insets, to applyInsets on each inset dispatch.
 */
package com.cydario.utils_ui

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat

fun ViewGroup.applyWindowInsets(applyInsets: (View, InitialMeasurements, InitialMeasurements, Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this, WindowInsetsPaddingListener(applyInsets, this))
}
