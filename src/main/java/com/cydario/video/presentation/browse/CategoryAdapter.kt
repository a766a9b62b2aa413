/*
 * Lists category display items in a RecyclerView, binding each row's name and icon and forwarding
 * row clicks to a replaceable callback. Each holder takes the callback current at creation, so
 * assign onItemClickListener before rows are created.
 */
package com.cydario.video.presentation.browse

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydario.utils.adapterListProperty
import com.cydario.video.databinding.CategoryItemBinding
import com.cydario.video.model.CategoryDisplayItem

class CategoryAdapter : RecyclerView.Adapter<CategoryViewHolder>() {

    /**
     * Both getItemCount and onBindViewHolder read this list.
     */
    var items: List<CategoryDisplayItem> by adapterListProperty()

    var onItemClickListener: (CategoryDisplayItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Also passed to holder.setItem, so clicks report this item.
        val item = items[position]
        holder.setItem(item)
        with(holder.binding) {
            category.text = item.name
            // icon is used as a drawable resource id.
            categoryIcon.setImageResource(item.icon)
        }
    }

    override fun getItemCount(): Int = items.size
}
