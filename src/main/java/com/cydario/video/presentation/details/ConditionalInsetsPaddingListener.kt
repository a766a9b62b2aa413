/*
 * Window-insets callback that sets all four padding sides to the matching system insets when
 * enabled, or to 0 when it is not.
 */
package com.cydario.video.presentation.details

import android.view.View
import androidx.core.graphics.Insets
import com.cydario.utils_ui.InitialMeasurements

class ConditionalInsetsPaddingListener(val enabled: Boolean) :
    (View, InitialMeasurements, InitialMeasurements, Insets) -> Unit {

    override fun invoke(
        view: View,
        initialMeasurements: InitialMeasurements,
        targetMeasurements: InitialMeasurements,
        systemInsets: Insets
    ) {
        // No existing padding is kept, so any padding from the layout is overwritten on every
        // call, even when disabled.
        view.setPadding(
            if (enabled) systemInsets.left else 0,
            if (enabled) systemInsets.top else 0,
            if (enabled) systemInsets.right else 0,
            if (enabled) systemInsets.bottom else 0,
        )
    }
}
