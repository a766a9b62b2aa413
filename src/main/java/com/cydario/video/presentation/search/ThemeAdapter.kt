/*
 * Shows themes with stable IDs, shows a checkmark only on the row at selectedItemPosition and
 * sends clicks through ThemeViewHolder to onItemClickListener.
 */
package com.cydario.video.presentation.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydario.utils.identityHash
import com.cydario.utils.notifyingIntDelegate
import com.cydario.utils.observableById
import com.cydario.video.databinding.SearchThemeItemBinding
import com.cydario.video.model.ThemeDisplayItem

internal class ThemeAdapter(
    private val onItemClickListener: (ThemeDisplayItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items are compared by identityHash, which is also the stable ID that getItemId returns.
     */
    var items: List<ThemeDisplayItem> by observableById(
        emptyList(),
        { item: ThemeDisplayItem -> item.identityHash() },
    )

    init {
        // Stable IDs have to be enabled before the adapter gets observers, so this is done during
        // construction.
        setHasStableIds(true)
    }

    var selectedItemPosition: Int by notifyingIntDelegate()

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long = items[position].identityHash()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SearchThemeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ThemeViewHolder(binding, onItemClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ThemeViewHolder) {
            val item = items[position]
            // The holder's item is replaced on every bind, since a recycled holder still carries
            // its previous item.
            this.item = item
            binding.theme.text = item.title
            // Only the matching row shows the checkmark, and a value such as -1 hides it on every
            // row.
            binding.checkmark.visibility = if (position == selectedItemPosition) View.VISIBLE else View.GONE
        }
    }
}
