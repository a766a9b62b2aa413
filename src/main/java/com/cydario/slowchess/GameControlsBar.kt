/*
 * A horizontal bar that shows one inflated child view per ControlItem. setItems reuses an existing
 * child at each position and rebinds only the positions whose item changed, then removes the extra
 * children. Each child's click goes through ItemClickListener and notifyItemClicked to
 * onItemClickedListener. In edit mode, sample items fill the bar so the layout preview has
 * content.
 */
package com.cydario.slowchess

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cydario.R
import com.cydario.chessboard.controls.ControlItem

/**
 * Horizontal [LinearLayout] that renders the given [ControlItem]s as clickable entries.
 */
class GameControlsBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

  private val inflater = LayoutInflater.from(context)
  /**
   * Holds the items currently bound to the children, and setItems compares against it.
   */
  private val items = ArrayList<ControlItem>(4)

  /**
   * The default does nothing, so clicks before a listener is assigned are ignored.
   */
  var onItemClickedListener: (ControlItem) -> Unit = {}

  init {
    orientation = HORIZONTAL
    // disable to show changes immediately without transition animations
    layoutTransition = null
    setBackgroundResource(R.color.backgroundToolbar)

    if (isInEditMode) {
      val simpleItem = ControlItem.ToggleItem(isSelected = true)
      val withBadgeItem = ControlItem.ButtonItem(isSelected = true)
      setItems(ControlItem.EMPTY, simpleItem, withBadgeItem)
    }
  }

  fun setItems(vararg items: ControlItem) {
    val newItems = items.asList()
    if (this.items == newItems) return
    // The copy is taken before clear because the per-index comparison below needs the previous
    // items.
    val oldItems = this.items.toList()

    this.items.clear()
    this.items.addAll(items)

    // update items
    items.forEachIndexed { index, item ->
      if (item == oldItems.getOrNull(index)) return@forEachIndexed

      // The view is inflated without attaching it, and it is added below only when no child exists
      // at this index.
      val itemView = getChildAt(index) ?: inflater.inflate(R.layout.game_controls_item, this, false)

      (itemView as LinearLayout).apply {
        setBackgroundResource(
          if (item.isSelected) {
            R.color.surfaceSelected
          } else {
            R.color.bottomNavigationItemBackground
          },
        )
        setOnClickListener(ItemClickListener(this@GameControlsBar, item))
        val iconView = getChildAt(DEFAULT_INDEX) as ImageView
        // The nullable cast lets an item layout with only an icon skip the text.
        val textView = getChildAt(DEFAULT_INDEX + 1) as TextView?
        iconView.setImageResource(item.iconResId)
        textView?.setText(item.text)
      }
      // With 2 old items and 3 new ones, indices 0 and 1 reuse their children and index 2 gets a
      // newly added view.
      if (getChildAt(index) == null) addView(itemView, index)
    }

    // remove extra views
    if (oldItems.size > items.size) {
      // With 4 old items and 2 new ones, the loop visits indices 4, 3 and 2. Index 4 has no child,
      // so nothing is removed there. Going downward keeps the lower indices from shifting during
      // removal.
      for (index in oldItems.size downTo items.size) {
        getChildAt(index)?.let { removeViewAt(index) }
      }
    }
  }

  /**
   * Notifies the [onItemClickedListener] about a click on [item].
   */
  private fun notifyItemClicked(item: ControlItem) {
    onItemClickedListener(item)
  }

  /**
   * Click listener forwarding clicks on [item] to [viewGroup].
   */
  private class ItemClickListener(
    private val viewGroup: GameControlsBar,
    private val item: ControlItem,
  ) : OnClickListener {
    override fun onClick(view: View) {
      // The listener is read at click time, so reassigning onItemClickedListener also affects
      // views that are already bound.
      viewGroup.notifyItemClicked(item)
    }
  }

  internal companion object {
    const val DEFAULT_INDEX = 0
  }
}
