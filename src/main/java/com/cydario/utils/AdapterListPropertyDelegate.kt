/*
 * Delegate for a RecyclerView adapter's list. Assigning a list that differs by equals stores it
 * and calls notifyDataSetChanged, while an equal list is ignored. So changing the same list in
 * place and then reassigning it triggers no refresh.
 */
package com.cydario.utils

import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class AdapterListPropertyDelegate<T>(initialValue: List<T>) :
    ReadWriteProperty<RecyclerView.Adapter<*>, List<T>> {

    private var value = initialValue

    override fun getValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>) = value

    override fun setValue(thisRef: RecyclerView.Adapter<*>, property: KProperty<*>, value: List<T>) {
        if (this.value != value) {
            this.value = value
            thisRef.notifyDataSetChanged()
        }
    }
}
