/*
 * Spaces RecyclerView items so that each gap between neighbours totals margin while the list's
 * outer edges get none. Grids split the margin across spans and between lines, and linear lists
 * put half on each side of every gap. The margin is resolved to pixels once, when the decorator is
 * built.
 */
package com.cydario.utils.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MarginDecorator(
    recyclerView: RecyclerView,
    @DimenRes marginRes: Int = 0,
) : RecyclerView.ItemDecoration() {

    private val margin = resolveMarginPixels(marginRes, recyclerView.context)

    private fun resolveMarginPixels(marginRes: Int, context: Context): Int {
        // A resource id of 0 means no spacing, so no lookup is tried; getDimensionPixelOffset
        // truncates the value to whole pixels.
        return if (marginRes != 0) {
            context.resources.getDimensionPixelOffset(marginRes)
        } else {
            0
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The base call zeroes outRect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state)

        val adapterPosition = parent.getChildAdapterPosition(view)
        val itemCount = state.itemCount
        val lm = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so it must be matched first. Any other
        // layout manager leaves every offset at 0.
        when (lm) {
            is GridLayoutManager -> {
                applyGridMargins(lm, outRect, adapterPosition, itemCount)
            }

            is LinearLayoutManager -> {
                applyLinearMargins(lm, outRect, adapterPosition, itemCount)
            }
        }
    }

    private fun applyGridMargins(
        layoutManager: GridLayoutManager,
        outRect: Rect,
        adapterPosition: Int,
        itemCount: Int,
    ) {
        // Every item is treated as one span, so position 7 with 3 spans sits at index 1.
        val childSpanIndex = adapterPosition % layoutManager.spanCount
        // A single span has no inner gaps, so the cross axis stays 0.
        if (layoutManager.orientation == RecyclerView.VERTICAL && layoutManager.spanCount > 1) {
            setHorizontalOffsets(outRect, childSpanIndex, layoutManager.spanCount)
        } else if (layoutManager.orientation == RecyclerView.HORIZONTAL && layoutManager.spanCount > 1) {
            setVerticalOffsets(outRect, childSpanIndex, layoutManager.spanCount)
        }

        // Ceiling division gives the number of lines: 7 items with 3 spans give 2 + 1 = 3.
        val itemsInLine =
            (itemCount / layoutManager.spanCount) + (if (itemCount % layoutManager.spanCount == 0) 0 else 1)
        val currentLine = (adapterPosition / layoutManager.spanCount)
        // Main-axis spacing applies only when there are at least two lines.
        if (layoutManager.orientation == RecyclerView.VERTICAL && itemsInLine > 1) {
            applyVerticalMargins(outRect, currentLine, itemsInLine)
        } else if (layoutManager.orientation == RecyclerView.HORIZONTAL && itemsInLine > 1) {
            applyHorizontalMargins(outRect, currentLine, itemsInLine)
        }
    }

    /**
     * The first position gets half the margin below, the last gets half above, and middle ones get
     * both, so each gap is two halves. Because margin / 2 truncates, a margin of 5 leaves gaps of
     * 4.
     */
    private fun applyVerticalMargins(outRect: Rect, drawingPosition: Int, itemsInLine: Int) {
        if (drawingPosition == 0) {
            outRect.bottom = margin / 2
        } else if (drawingPosition < itemsInLine - 1) {
            outRect.top = margin / 2
            outRect.bottom = margin / 2
        } else {
            outRect.top = margin / 2
        }
    }

    private fun applyHorizontalMargins(outRect: Rect, drawingPosition: Int, itemsInLine: Int) {
        if (drawingPosition == 0) {
            outRect.right = margin / 2
        } else if (drawingPosition < itemsInLine - 1) {
            outRect.left = margin / 2
            outRect.right = margin / 2
        } else {
            outRect.left = margin / 2
        }
    }

    private fun applyLinearMargins(
        layoutManager: LinearLayoutManager,
        outRect: Rect,
        adapterPosition: Int,
        itemCount: Int,
    ) {
        // Each item is its own line here, so the adapter position and the total count are passed
        // straight through.
        if (itemCount > 1) {
            when (layoutManager.orientation) {
                RecyclerView.HORIZONTAL -> {
                    applyHorizontalMargins(outRect, adapterPosition, itemCount)
                }

                RecyclerView.VERTICAL -> {
                    applyVerticalMargins(outRect, adapterPosition, itemCount)
                }
            }
        }
    }

    /**
     * @param outRect Rect holder provided by the Decoration
     * @param drawingPosition The position on the horizontal line: left to right
     * @param itemsInLine How many item's in line there are
     */
    private fun setHorizontalOffsets(outRect: Rect, drawingPosition: Int, itemsInLine: Int) {
        outRect.left = getStartOffset(drawingPosition, itemsInLine)
        outRect.right = getEndOffset(drawingPosition, itemsInLine)
    }

    /**
     * @param outRect Rect holder provided by the Decoration
     * @param drawingPosition The position on the vertical line: top to bottom
     * @param itemsInLine How many item's in line there are
     */
    private fun setVerticalOffsets(outRect: Rect, drawingPosition: Int, itemsInLine: Int) {
        outRect.top = getStartOffset(drawingPosition, itemsInLine)
        outRect.bottom = getEndOffset(drawingPosition, itemsInLine)
    }

    /**
     * Subtracting the next cell's start from margin makes each cell's end plus its neighbour's
     * start exactly margin, and leaves the last cell's end at 0.
     */
    private fun getEndOffset(drawingPosition: Int, itemsInLine: Int): Int {
        return margin - getStartOffset(drawingPosition + 1, itemsInLine)
    }

    /**
     * @param drawingPosition The position on the horizontal line: left to right
     * @param itemsInLine How many item's in line there are
     */
    private fun getStartOffset(drawingPosition: Int, itemsInLine: Int): Int {
        // Multiplying before dividing keeps precision in integer math. Margin 30 over 3 spans
        // gives starts 0, 10 and 20 and ends 20, 10 and 0.
        return drawingPosition * this.margin / itemsInLine
    }
}
