/*
 * Window-insets callback that changes only the top padding and leaves the left, right and bottom
 * padding as they are.
 */
package com.cydario.video.presentation.details

import android.view.View
import androidx.core.graphics.Insets
import com.cydario.utils_ui.InitialMeasurements

class ConditionalTopPaddingListener(val fullscreen: Boolean) :
    (View, InitialMeasurements, InitialMeasurements, Insets) -> Unit {

    override fun invoke(
        view: View,
        initialMeasurements: InitialMeasurements,
        targetMeasurements: InitialMeasurements,
        systemInsets: Insets
    ) {
        // The flag works the other way round from the other listeners: the top inset is applied
        // when fullscreen is false, and the top padding is 0 when it is true.
        view.setPadding(
            view.paddingLeft,
            if (!fullscreen) systemInsets.top else 0,
            view.paddingRight,
            view.paddingBottom,
        )
    }
}
