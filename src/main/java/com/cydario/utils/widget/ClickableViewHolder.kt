/*
 * Wires a row's root view to a debounced click that passes the holder's current item to the given
 * listener.
 */
package com.cydario.utils.widget

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ClickableViewHolder<V : ViewBinding, I>(
    binding: V,
    onItemClickListener: (I) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val itemClickListener = onItemClickListener

    var item: I? = null

    init {
        binding.root.setDebounceOnClickListener {
            // While item is null, for example before one is assigned, clicks do nothing.
            item?.let { safeItem ->
                itemClickListener(safeItem)
            }
        }
    }
}
