/*
 * Binds search category rows, each with a title and an icon resource. A circle's selected state
 * marks the row at selectedPosition. Setting selectedPosition rebinds all rows. The click listener
 * is captured by each holder at creation, so it must be assigned before rows are created.
 */
package com.cydario.video.presentation.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydario.utils.adapterListProperty
import com.cydario.utils.asRecyclerViewId
import com.cydario.video.databinding.SearchCategoryItemBinding
import com.cydario.video.model.CategoryDisplayItem

internal class SearchCategoryAdapter : RecyclerView.Adapter<SearchCategoryViewHolder>() {
    var items: List<CategoryDisplayItem> by adapterListProperty()

    var selectedPosition: Int = RecyclerView.NO_POSITION
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClickListener: (CategoryDisplayItem) -> Unit = {}

    init {
        // Stable ids let RecyclerView match rows across notifyDataSetChanged calls. Here the ids
        // are derived only from position, so an index keeps its id whatever item it shows.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return position.asRecyclerViewId()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchCategoryViewHolder {
        val binding = SearchCategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchCategoryViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: SearchCategoryViewHolder, position: Int) {
        val item = items[position]
        holder.item = item

        holder.binding.category.text = item.title
        holder.binding.icon.setImageResource(item.iconRes)
        // This is reset on every bind, so a recycled circle that was selected turns false unless
        // its new position is selectedPosition.
        holder.binding.circle.isSelected = position == selectedPosition
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
