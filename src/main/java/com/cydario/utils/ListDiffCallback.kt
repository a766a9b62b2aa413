/*
 * Lets DiffUtil compare two item lists: the id function decides whether two entries are the same
 * item, and equals decides whether their contents changed.
 */
package com.cydario.utils

import androidx.recyclerview.widget.DiffUtil

internal class ListDiffCallback<T, ID>(
    private val oldItems: List<T>,
    private val newItems: List<T>,
    private val id: (T) -> ID,
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return id(oldItems[oldItemPosition]) == id(newItems[newItemPosition])
    }

    /**
     * The payload is the whole new item, which DiffUtil passes to the adapter for partial rebinds.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return newItems[newItemPosition]
    }

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size
}
