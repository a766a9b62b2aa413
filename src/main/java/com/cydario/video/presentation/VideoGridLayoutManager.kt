/*
 * Lays out a grid whose column count follows the measured width, and gives every child one fixed
 * cell size. Each measure pass fits as many minimum-width columns as the padded width allows,
 * shares the spacing between them, and derives height from a 16:9 ratio plus a fixed extra; the
 * generateLayoutParams overrides then stamp that size onto children.
 */
package com.cydario.video.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydario.R

class VideoGridLayoutManager(context: Context) : GridLayoutManager(context, 1) {

    private var cellWidth = 0
    private var cellHeight = 0

    private val horizontalPadding: Float = context.resources.getDimension(R.dimen.screenPadding) * 2
    private val minItemWidth: Float = context.resources.getDimension(R.dimen.videoItemWidth)
    private val itemSpacing: Float = context.resources.getDimension(R.dimen.space)
    // Fixed extra height added below the 16:9 area of each cell
    private val extraHeight: Float = 77 * context.resources.displayMetrics.density

    /**
     * A mismatch with the latest cell size makes RecyclerView regenerate the params, so children
     * follow a width change.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams) = lp.width == cellWidth && lp.height == cellHeight

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)

        val availableWidth = View.MeasureSpec.getSize(widthSpec) - horizontalPadding
        // E.g. 1000 available over a 300 minimum gives 3 columns; 0 or 1 take the full width.
        val columns = (availableWidth / minItemWidth).toInt()

        val (cellWidth, spanCount) = when (columns) {
            in 0..1 ->
                Pair(availableWidth, 1)
            else -> {
                // Gaps sit only between columns: 3 columns with 16 spacing give (1000 - 32) / 3 =
                // 322 each.
                val spaceTaken: Float = (columns - 1) * itemSpacing
                Pair((availableWidth - spaceTaken) / columns, columns)
            }
        }

        this.cellWidth = cellWidth.toInt()
        // Adjusting height to be of 16/9 aspect ratio
        cellHeight = (cellWidth / (16.0 / 9.0) + extraHeight).toInt()
        // The span count follows the column count computed for the current width.
        if (this.spanCount != spanCount) {
            setSpanCount(spanCount)
        }
    }

    override fun generateLayoutParams(context: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams =
        LayoutParams(cellWidth, cellHeight)

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        layoutParams.width = cellWidth
        layoutParams.height = cellHeight
        return super.generateLayoutParams(layoutParams)
    }
}
