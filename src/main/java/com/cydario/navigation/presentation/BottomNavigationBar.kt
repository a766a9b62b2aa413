/*
 * Lays out a horizontal row of tappable navigation tabs and animates the bottom padding of
 * whichever one is selected. setItems inflates one child per item and resets the per-index
 * animator slots, and selectItem then restyles the old and new child through updateItemState. The
 * items list, the children and the animators list share indices, so all three must keep the same
 * length and order. A tap only reports its item to onItemSelectedListener; the highlight changes
 * only when selectItem is called.
 */
package com.cydario.navigation.presentation

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cydario.R
import com.cydario.logging.Logger
import com.cydario.utils.navigation.NavigationItem

class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Applies each animated value as the child's bottom padding and frees the animator slot
         * once the target is reached, so a later cancel skips a finished animator.
         */
        private fun onPaddingAnimationUpdate(
            view: View,
            targetPadding: Int,
            bar: BottomNavigationBar,
            index: Int,
            animation: ValueAnimator,
        ) {
            val animatedValue = animation.animatedValue as Int
            view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, animatedValue)

            if (animation.animatedValue == targetPadding) {
                bar.animators[index] = null
            }
        }
    }

    var onItemSelectedListener: (item: NavigationItem) -> Unit = {}

    private val miniSpacing = context.resources.getDimensionPixelSize(R.dimen.spaceMini)
    private val enlargedPadding = context.resources.getDimensionPixelSize(
        R.dimen.bottomNavigationItemEnlargedPadding,
    )

    private val inflater = LayoutInflater.from(context)

    private val items = ArrayList<NavigationItem>(4)
    private val animators = ArrayList<ValueAnimator?>(4)

    /**
     * Minus one means no item is selected, which is the state after construction and after every
     * setItems.
     */
    private var selectedIndex: Int = -1

    init {
        orientation = HORIZONTAL

        val topPadding = context.resources.getDimensionPixelSize(R.dimen.space)
        setPaddingRelative(paddingStart, topPadding, paddingEnd, paddingBottom)
        // Turned off so children are not clipped to the bar's own padding area.
        clipToPadding = false

        // Sample items for the layout editor preview
        if (isInEditMode) {
            val item = NavigationItem.PLAY
            setItems(
                listOf(
                    item,
                    NavigationItem.PUZZLES,
                    NavigationItem.LESSONS,
                    NavigationItem.VIDEOS,
                ),
            )
            selectItem(item, false)
        }
    }

    /**
     * Does nothing if the item is missing or already selected; with duplicate items indexOf picks
     * the first match.
     */
    fun selectItem(item: NavigationItem, animate: Boolean) {
        val index = items.indexOf(item)
        if (index == -1) {
            Logger.error("BottomNavigationBar", "Trying to select $item, but it's not present in $items")
            return
        }
        if (selectedIndex == index) {
            return
        }

        // The previous child is deselected before the new one is selected, and selectedIndex is
        // updated only afterwards.
        if (selectedIndex != -1) {
            updateItemState(
                index = selectedIndex,
                isSelected = false,
                animate = animate,
            )
        }
        updateItemState(
            index = index,
            isSelected = true,
            animate = animate,
        )
        selectedIndex = index
    }

    private fun updateItemState(index: Int, isSelected: Boolean, animate: Boolean) {
        val child = getChildAt(index)
        child.isSelected = isSelected

        // Relies on the bottom_navigation_item layout having a LinearLayout root with the label as
        // its second child.
        val textView = (child as LinearLayout).getChildAt(1) as TextView
        textView.setTextAppearance(
            if (isSelected) {
                R.style.CydaRio_TextAppearance_BottomNavigationItem
            } else {
                R.style.CydaRio_TextAppearance_BottomNavigationItem_Unselected
            },
        )

        // The selected item gets a larger bottom padding
        val targetPadding: Int = if (isSelected) {
            enlargedPadding
        } else {
            miniSpacing
        }

        if (animate) {
            // Cancels a running animation on the same child so two animators never write its
            // padding at once.
            animators[index]?.cancel()

            val animator =
                ValueAnimator.ofInt(child.paddingBottom, targetPadding)

            animator.interpolator = DecelerateInterpolator()
            // Duration scales with distance, 200 ms per miniSpacing; with miniSpacing 8 and
            // enlargedPadding 24, moving from 8 to 24 gives 16 * 200 / 8 = 400 ms.
            val duration =
                Math.abs(child.paddingBottom - targetPadding) * 200L / miniSpacing
            animator.duration = duration
            animator.addUpdateListener { onPaddingAnimationUpdate(child, targetPadding, this, index, it) }
            animator.start()

            animators[index] = animator
        } else {
            child.setPaddingRelative(
                child.paddingStart,
                child.paddingTop,
                child.paddingEnd,
                targetPadding,
            )
        }
    }

    override fun onDetachedFromWindow() {
        animators.forEach { it?.cancel() }
        // Slots are set to null rather than removed, so the list keeps one entry per item and
        // later index writes stay in range.
        for ((index, _) in animators.withIndex()) {
            animators[index] = null
        }
        super.onDetachedFromWindow()
    }

    fun setItems(items: List<NavigationItem>) {
        // An equal list returns early and keeps the current selection and children.
        if (this.items == items) {
            return
        }

        // Each item is looked up as a tab by its name, so every item needs a tab with the same
        // name.
        val tabs = items.map { navigationItem -> NavigationTab.valueOf(navigationItem.name) }

        removeAllViews()
        this.items.clear()
        // Selection is reset, so the caller must call selectItem again after changing the items.
        selectedIndex = -1
        this.items.addAll(items)
        for ((index, tab) in tabs.withIndex()) {
            val child = inflater.inflate(R.layout.bottom_navigation_item, this, false) as LinearLayout

            val imageView = child.getChildAt(0) as ImageView
            imageView.setImageResource(tab.iconRes)

            val textView = child.getChildAt(1) as TextView
            textView.setText(tab.labelRes)

            // The click captures the list passed here and its index, not the mutable field.
            child.setOnClickListener { dispatchItemClick(items, index) }

            addView(child)
        }

        animators.forEach { it?.cancel() }
        animators.clear()
        // One null slot per item so updateItemState can index animators by child position.
        animators.addAll(items.map { null })
    }

    private fun dispatchItemClick(items: List<NavigationItem>, index: Int) {
        val item = items[index]
        onItemSelectedListener.invoke(item)
    }
}
