package com.cydario.utils

import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadWriteProperty

/**
 * Adapter delegates
 */
fun <T : Any> adapterListProperty(initialValue: List<T> = emptyList()): ReadWriteProperty<RecyclerView.Adapter<*>, List<T>> {
    return AdapterListPropertyDelegate(initialValue)
}

/**
 * Stable ID for RecyclerView Adapter items from the hash code of its type* and its hash code.
 *
 * * -- See [java.lang.Class]'s hashCode
 */
fun Any.asRecyclerViewId(): Long {
    // The class hash fills the upper 32 bits. The signed instance hash is added, so -1 gives
    // (classHash shl 32) - 1.
    return javaClass.hashCode().toLong().shl(32) + hashCode()
}
