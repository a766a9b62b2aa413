/*
 * Handles window inset dispatches for a view by handing applyInsets the view's margins and padding
 * as they were on the first dispatch, together with the current insets. Because of this, repeated
 * dispatches compute from the same base and do not stack. The insets are returned unconsumed, so
 * child views still receive them.
 */
package com.cydario.utils_ui

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

internal class WindowInsetsPaddingListener(
    private val applyInsets: (View, InitialMeasurements, InitialMeasurements, Insets) -> Unit,
    private val view: View,
) : OnApplyWindowInsetsListener {
    /**
     * Both fields stay null until the first dispatch and then stay fixed for the listener's
     * lifetime.
     */
    private var initialMargins: InitialMeasurements? = null
    private var initialPadding: InitialMeasurements? = null

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Margins and padding are read from the view on the first inset pass and kept. Layout params without
        // margins count as 0.
        val margins = initialMargins ?: InitialMeasurements(
            start = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0,
            top = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
            end = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0,
            bottom = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
        ).also { initialMargins = it }
        val padding = initialPadding ?: InitialMeasurements(
            start = view.paddingStart,
            top = view.paddingTop,
            end = view.paddingEnd,
            bottom = view.paddingBottom,
        ).also { initialPadding = it }
        // The inset types are selected by a raw bit mask, and the result is the union of the
        // insets of those types.
        val insets = windowInsets.getInsets(647)

        // The view given to the constructor is passed on, while the measurements above are read
        // from the view the callback receives.
        applyInsets(this.view, margins, padding, insets)

        return windowInsets
    }
}
