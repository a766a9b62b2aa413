/*
 * Sets vertical gaps around level-token rows only; other rows keep the zero offsets from super.
 * Each side of a row gets the header margin when the neighbouring item has view type 1, and a
 * negative margin otherwise, so adjacent tokens overlap.
 */
package com.cydario.lessons.presentation.home

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydario.R

internal class LevelSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val negativeMargin = context.resources.getDimensionPixelSize(R.dimen.levelTokenNegativeMargin)
    private val headerMargin = context.resources.getDimensionPixelOffset(R.dimen.levelTokenHeaderMargin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewHolder = parent.getChildViewHolder(view)
        val viewPosition = parent.getChildAdapterPosition(view)

        if (viewHolder !is LessonsItemViewHolder.LevelItemViewHolder) return

        // Neighbours of view type 1 get the header margin, all others the negative margin
        outRect.top = if (viewPosition > 0) {
            when (parent.adapter?.getItemViewType(viewPosition - 1)) {
                1 -> headerMargin
                else -> negativeMargin
            }
        } else 0
        // The last item and a selected holder get no bottom gap. For example, an unselected item 2
        // of 5, followed by a type 1 item, gets headerMargin below it.
        outRect.bottom = if (viewPosition < (parent.adapter?.itemCount ?: 0) - 1 && !viewHolder.isSelected) {
            when (parent.adapter?.getItemViewType(viewPosition + 1)) {
                1 -> headerMargin
                else -> negativeMargin
            }
        } else 0
    }
}
