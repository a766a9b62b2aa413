/*
 * Window-insets callback that sets the left, right and bottom padding to the matching system
 * insets and keeps the view's current top padding. It has no flag, so the insets are applied on
 * every call.
 */
package com.cydario.video.presentation.details

import android.view.View
import androidx.core.graphics.Insets
import com.cydario.utils_ui.InitialMeasurements

class SystemInsetsPaddingListener : (View, InitialMeasurements, InitialMeasurements, Insets) -> Unit {

    override fun invoke(
        view: View,
        initialMeasurements: InitialMeasurements,
        targetMeasurements: InitialMeasurements,
        systemInsets: Insets
    ) {
        view.setPadding(
            systemInsets.left,
            view.paddingTop,
            systemInsets.right,
            systemInsets.bottom
        )
    }
}
