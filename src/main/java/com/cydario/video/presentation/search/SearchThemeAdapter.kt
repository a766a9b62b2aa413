/*
 * Binds search theme rows that show each theme's name, with ic_selected on the right only for the
 * row at selectedPosition. Setting selectedPosition rebinds every row, and NO_POSITION marks none.
 * onItemClickListener is passed into each holder as it is created, so a later reassignment does
 * not reach existing holders.
 */
package com.cydario.video.presentation.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydario.utils.adapterListProperty
import com.cydario.utils.setCompoundDrawableResWithDefaults
import com.cydario.video.R
import com.cydario.video.databinding.SearchThemeItemBinding
import com.cydario.video.model.ThemeDisplayItem

internal class SearchThemeAdapter : RecyclerView.Adapter<SearchThemeViewHolder>() {
    var items: List<ThemeDisplayItem> by adapterListProperty()

    var selectedPosition: Int = RecyclerView.NO_POSITION
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClickListener: (ThemeDisplayItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchThemeViewHolder {
        val binding = SearchThemeItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchThemeViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: SearchThemeViewHolder, position: Int) {
        val item = items[position]
        // This is updated on each bind so a recycled holder refers to the item now at this
        // position.
        holder.item = item
        holder.binding.theme.text = item.name
        holder.binding.theme.setCompoundDrawableResWithDefaults(
            right = if (position == selectedPosition) R.drawable.ic_selected else 0
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
