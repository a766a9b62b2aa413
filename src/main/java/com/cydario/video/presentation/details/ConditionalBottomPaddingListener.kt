/*
 * Window-insets callback that keeps the view's left, top and right padding and sets its bottom
 * padding from the system insets when the flag is true, or to 0 when it is false.
 */
package com.cydario.video.presentation.details

import android.view.View
import androidx.core.graphics.Insets
import com.cydario.utils_ui.InitialMeasurements

class ConditionalBottomPaddingListener(val controlsShown: Boolean) :
    (View, InitialMeasurements, InitialMeasurements, Insets) -> Unit {

    override fun invoke(
        view: View,
        initialMeasurements: InitialMeasurements,
        targetMeasurements: InitialMeasurements,
        systemInsets: Insets,
    ) {
        // Example: with a top inset of 24 and a bottom inset of 48, the bottom padding becomes 72
        // when controlsShown is true.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            if (controlsShown) systemInsets.top + systemInsets.bottom else 0,
        )
    }
}
