/*
 * Shows search categories with stable IDs, marks the one at selectedItemPosition as chosen and
 * sends clicks through CategoryViewHolder to onItemClickListener.
 */
package com.cydario.video.presentation.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydario.utils.identityHash
import com.cydario.utils.notifyingIntDelegate
import com.cydario.utils.observableById
import com.cydario.video.databinding.SearchCategoryItemBinding
import com.cydario.video.model.CategoryDisplayItem

internal class CategoryAdapter(
    private val onItemClickListener: (CategoryDisplayItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items are compared by identityHash, the same value getItemId reports.
     */
    var items: List<CategoryDisplayItem> by observableById(
        emptyList(),
        { item: CategoryDisplayItem -> item.identityHash() },
    )

    init {
        // RecyclerView only allows stable IDs to be turned on before the adapter is attached, so
        // this happens at construction.
        setHasStableIds(true)
    }

    var selectedItemPosition: Int by notifyingIntDelegate()

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long = items[position].identityHash()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SearchCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CategoryViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CategoryViewHolder) {
            val item = items[position]
            // A recycled holder keeps its last item, so the item is replaced on every bind.
            this.item = item
            binding.category.setText(item.title)
            binding.icon.setImageResource(item.icon)
            // Any value that matches no position, such as -1, leaves every circle unselected.
            binding.circle.isSelected = position == selectedItemPosition
        }
    }
}
