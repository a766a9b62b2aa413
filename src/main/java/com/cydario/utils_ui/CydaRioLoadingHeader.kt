package com.cydario.utils_ui

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ImageView
import com.cydario.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class CydaRioLoadingHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SimpleComponent(context, attrs, defStyleAttr), rg.c_2 {

    private val progressAnimatable: Animatable

    init {
        inflate(context, R.layout.loading_header, this)
        setBackgroundResource(R.color.background)
        // The progress ImageView's drawable must be Animatable, or this cast throws while the view
        // is being constructed.
        progressAnimatable = findViewById<ImageView>(R.id.progress).drawable as Animatable
    }

    override fun g(): sg.c_2 {
        return sg.c_2.c
    }

    override fun i(refreshLayout: rg.e_2, height: Int, maxDragHeight: Int) {
        super.i(refreshLayout, height, maxDragHeight)

        // The animation starts here and keeps running until k sees the None state.
        progressAnimatable.start()
    }

    override fun k(refreshLayout: SmartRefreshLayout, oldState: sg.b_2, newState: sg.b_2) {
        // Stop only when the new state is None, so the animation keeps running through the
        // intermediate states.
        if (newState == sg.b_2.None) {
            progressAnimatable.stop()
        }

        super.k(refreshLayout, oldState, newState)
    }
}
