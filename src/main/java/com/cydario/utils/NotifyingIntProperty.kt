/*
 * Backs an Int property of a RecyclerView adapter and asks the adapter to rebind the rows at both
 * the old and the new value whenever the value changes.
 */
package com.cydario.utils

import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class NotifyingIntProperty<T : RecyclerView.Adapter<*>> : ReadWriteProperty<T, Int> {

    /**
     * Starts at -1 and keeps that value until the first write of a different value.
     */
    private var value: Int = -1

    override fun getValue(thisRef: T, property: KProperty<*>): Int {
        return value
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: Int) {
        val oldValue = this.value
        // Equal writes are ignored; otherwise the old position is redrawn, then the new.
        if (oldValue != value) {
            this.value = value
            thisRef.notifyItemChanged(oldValue)
            thisRef.notifyItemChanged(value)
        }
    }

}
