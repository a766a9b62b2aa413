package com.cydario.utils_ui.arclayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import com.cydario.R
import com.cydario.utils_ui.arclayout.manager.ArcPathManager

/**
 * A frame whose background is a header that ends in a downward arc: the top three quarters are
 * filled, and the bottom edge bows down to the full height in the middle.
 */
class ArcLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val pathManager = ArcPathManager().apply {
        paint.color = context.getColor(R.color.background)
        setPathProvider { width, height ->
            val edge = height * 0.75f
            Path().apply {
                moveTo(0f, 0f)
                lineTo(width.toFloat(), 0f)
                lineTo(width.toFloat(), edge)
                quadTo(width / 2f, height * 1.25f, 0f, edge)
                close()
            }
        }
    }

    init {
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        pathManager.updatePath(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(pathManager.path, pathManager.paint)
        super.onDraw(canvas)
    }
}
