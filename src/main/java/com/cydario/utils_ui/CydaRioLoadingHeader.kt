/*
 * A pull-to-refresh header for the SmartRefreshLayout library that shows an animated progress
 * drawable. The constructor inflates the layout and takes the drawable from it. The layout calls
 * onStartAnimator to start the animation, and onStateChanged stops it once the state returns to
 * None. Start and stop work on the same shared progressAnimatable.
 */
package com.cydario.utils_ui

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ImageView
import com.cydario.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class CydaRioLoadingHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    private val progressAnimatable: Animatable

    init {
        inflate(context, R.layout.loading_header, this)
        setBackgroundResource(R.color.background)
        // The progress ImageView must exist and its drawable must implement Animatable, or
        // construction throws.
        progressAnimatable = findViewById<ImageView>(R.id.progress)!!.drawable as Animatable
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // FixedBehind keeps the header fixed behind the content while it is pulled.
        return SpinnerStyle.FixedBehind
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight)

        // The animation starts here and keeps running until onStateChanged sees the None state.
        progressAnimatable.start()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // The animation stops before super runs, as soon as the layout reports None.
        if (newState == RefreshState.None) {
            progressAnimatable.stop()
        }

        super.onStateChanged(refreshLayout, oldState, newState)
    }
}
