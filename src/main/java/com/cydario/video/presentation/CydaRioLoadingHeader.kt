/*
 * Refresh header view for SmartRefreshLayout that shows a spinning loading image. Its init
 * inflates the layout and chooses an Animatable: on API 24 and above this is the image drawable
 * itself, and on older versions it is an inflated ObjectAnimator wrapped in AnimatableAnimator.
 * The refresh layout then drives it: onStartAnimator starts the animation, and the state returning
 * to None stops it.
 */
package com.cydario.video.presentation

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.cydario.video.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class CydaRioLoadingHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    private val loadingAnimatable: Animatable

    init {
        View.inflate(context, R.layout.l, this)
        setBackgroundResource(com.cydario.utils_ui.R.color.b)

        val imageDrawable = findViewById<ImageView>(R.id.V).drawable

        loadingAnimatable =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and above the drawable must itself implement Animatable, or this cast
                // throws.
                imageDrawable as Animatable
            } else {
                // TODO Remove after moving to API 24+
                val animator = AnimatorInflater.loadAnimator(
                    context,
                    com.cydario.utils_ui.R.animator.b
                ) as ObjectAnimator
                // On older versions the animator targets the rotate layer that it finds by id
                // inside the layer drawable, so only that layer spins.
                animator.setTarget(
                    (imageDrawable as LayerDrawable)
                        .findDrawableByLayerId(com.cydario.utils_ui.R.id.d) as RotateDrawable
                )
                AnimatableAnimator(animator)
            }
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // Stopping on None halts the spin once refreshing ends and the header is reset.
        if (newState === RefreshState.None) {
            loadingAnimatable.stop()
        }
        super.onStateChanged(refreshLayout, oldState, newState)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight)
        loadingAnimatable.start()
    }

}
