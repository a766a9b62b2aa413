/*
 * Forwards the start and end of a user's touch drag on a Material Slider to the view model as
 * onStartSeek and onFinishSeek.
 */
package com.cydario.video.presentation.details

import com.google.android.material.slider.Slider

internal class SliderTrackingListener(private val activity: VideoDetailsActivity) :
    Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        activity.viewModel.onStartSeek()
    }

    override fun onStopTrackingTouch(slider: Slider) {
        activity.viewModel.onFinishSeek()
    }
}
