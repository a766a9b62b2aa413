package com.cydario.utils

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Backs an adapter's list property; each assignment is diffed against the current list, and the
 * changes are dispatched to that adapter.
 */
internal class DiffListProperty<T, ID>(
    initialValue: List<T>,
    private val getId: (T) -> ID
) : ReadWriteProperty<RecyclerView.Adapter<*>, List<T>> {

    private var items: List<T> = initialValue

    override fun getValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>): List<T> {
        return items
    }

    override fun setValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>, value: List<T>) {
        // Only the ID sequences are compared, so a list with the same IDs in the same order is not
        // stored and triggers no update.
        if (items.map(getId) != value.map(getId)) {
            val diffResult = DiffUtil.calculateDiff(
                ListDiffCallback(
                    oldItems = items,
                    newItems = value,
                    id = getId
                )
            )
            // Stored before dispatch so adapter callbacks read the new list.
            items = value
            diffResult.dispatchUpdatesTo(thisRef)
        }
    }
}
