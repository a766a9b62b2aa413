/*
 * Gives RecyclerView items even gaps between them and no inset at the outer edges, for grid and
 * linear layouts. getItemOffsets first refreshes the shared spanCount and lineCount fields from
 * the layout manager and the current state. It then places the item: in a grid, its span index
 * sets the cross-axis insets and its row (span group) index sets the main-axis insets; in a linear
 * list, its adapter position alone decides. Spacing in pixels and an RTL flag that mirrors left
 * and right are fixed in the constructor. Any other layout manager gets zero offsets.
 */
package com.cydario.utils_ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydario.R

/**
 * Adds spacing around recycler view items.
 * @param context to retrieve resources from
 * @param spacingResId dimension resource for spacing
 */
class SpacingItemDecoration(context: Context, @DimenRes spacingResId: Int) : RecyclerView.ItemDecoration() {

    /**
     * getDimensionPixelOffset rounds down to whole pixels, and an id of 0 means no spacing and
     * skips the resource lookup.
     */
    private val spacing = if (spacingResId == 0) 0 else context.resources.getDimensionPixelOffset(spacingResId)
    /**
     * Each neighbour takes half of a gap between lines, so two neighbours add up to one gap; 16
     * gives 8, while 15 gives 7.
     */
    private val halfSpacing = spacing / 2
    /**
     * Both counts are recomputed on every getItemOffsets call from the current state, so they
     * follow adapter changes.
     */
    private var spanCount: Int = 0
    private var lineCount: Int = 0
    private val isRtl = context.resources.getBoolean(R.bool.isRTL)

    @Suppress("ComplexMethod", "NestedBlockDepth")
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The default implementation zeroes outRect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Counts the columns actually used as the highest span index of any position plus one,
            // scanning every item; in a 4-span grid where every item spans 2, the indexes are 0
            // and 2, giving 3.
            spanCount = (0 until state.itemCount).asSequence()
                .maxOf { layoutManager.spanSizeLookup.getSpanIndex(it, layoutManager.spanCount) } + 1
            // Counts the lines (rows when vertical) as the span group index of the last item plus
            // one.
            lineCount = layoutManager.spanSizeLookup
                .getSpanGroupIndex(state.itemCount - 1, layoutManager.spanCount) + 1
        } else if (layoutManager is LinearLayoutManager) {
            lineCount = state.itemCount
        }
        val childPosition = parent.getChildAdapterPosition(view)
        // Views with no adapter position keep zero offsets.
        if (childPosition == RecyclerView.NO_POSITION) return
        val itemCount = state.itemCount
        val isEndItem: Boolean
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(childPosition, layoutManager.spanCount)
                // Only items narrower than the full span count get cross-axis insets, so
                // full-width items get none.
                isEndItem = layoutManager.spanSizeLookup.getSpanSize(childPosition) < layoutManager.spanCount

                if (layoutManager.orientation == RecyclerView.VERTICAL && isEndItem) {
                    if (!isRtl) {
                        // Each span takes a share of spacing so the outer edges stay flush: with
                        // spacing 16 and spanCount 3, index 0 gets 0 and 11, index 1 gets 5 and 6,
                        // and index 2 gets 10 and 0, so each gap sums to 16. In RTL, span 0 sits
                        // at the right, so the same values go to the opposite sides.
                        outRect.left = spanIndex * spacing / spanCount
                    } else {
                        outRect.right = spanIndex * spacing / spanCount
                    }
                    if (!isRtl) {
                        outRect.right = spacing - (spanIndex + 1) * spacing / spanCount
                    } else {
                        outRect.left = spacing - (spanIndex + 1) * spacing / spanCount
                    }
                } else if (layoutManager.orientation == RecyclerView.HORIZONTAL && isEndItem) {
                    outRect.top = spanIndex * spacing / spanCount
                    outRect.bottom = spacing - (spanIndex + 1) * spacing / spanCount
                }

                // The first line gets only a trailing half gap, middle lines get both halves, and
                // the last line gets only a leading half; a single line gets none.
                val lineIndex = layoutManager.spanSizeLookup.getSpanGroupIndex(childPosition, layoutManager.spanCount)
                if (layoutManager.orientation == RecyclerView.VERTICAL && lineCount > 1) {
                    if (lineIndex == 0) {
                        outRect.bottom = halfSpacing
                    } else {
                        if (lineIndex < lineCount - 1) {
                            outRect.top = halfSpacing
                            outRect.bottom = halfSpacing
                        } else {
                            outRect.top = halfSpacing
                        }
                    }
                } else {
                    if (layoutManager.orientation == RecyclerView.HORIZONTAL && lineCount > 1) {
                        if (lineIndex == 0) {
                            if (!isRtl) outRect.right = halfSpacing else outRect.left = halfSpacing
                        } else {
                            if (lineIndex < lineCount - 1) {
                                outRect.left = halfSpacing
                                outRect.right = halfSpacing
                            } else {
                                if (!isRtl) outRect.left = halfSpacing else outRect.right = halfSpacing
                            }
                        }
                    }
                }
            }
            is LinearLayoutManager -> {
                // With one item or none, there is no gap to share.
                if (itemCount <= 1) return
                if (layoutManager.orientation == RecyclerView.HORIZONTAL) {
                    // With 3 items, position 0 gets a trailing half, position 1 both halves and
                    // position 2 a leading half; the vertical branch below follows the same rule.
                    when (childPosition) {
                        0 -> {
                            if (!isRtl) outRect.right = halfSpacing else outRect.left = halfSpacing
                        }

                        in 1 until itemCount - 1 -> {
                            outRect.left = halfSpacing
                            outRect.right = halfSpacing
                        }
                        else -> {
                            if (!isRtl) outRect.left = halfSpacing else outRect.right = halfSpacing
                        }
                    }
                } else if (layoutManager.orientation == RecyclerView.VERTICAL) {
                    when (childPosition) {
                        0 -> outRect.bottom = halfSpacing
                        in 1 until itemCount - 1 -> {
                            outRect.top = halfSpacing
                            outRect.bottom = halfSpacing
                        }
                        else -> outRect.top = halfSpacing
                    }
                }
            }
        }
    }
}
