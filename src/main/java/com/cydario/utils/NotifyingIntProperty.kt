package com.cydario.utils

import androidx.recyclerview.widget.RecyclerView
import ii.c_2
import kotlin.reflect.KProperty

internal class NotifyingIntProperty<T : RecyclerView.e_2> : c_2<T, Int> {

    /**
     * Because it starts at -1, the first change calls i with -1.
     */
    private var value: Int = -1

    override fun b(thisRef: T, property: KProperty<*>): Int {
        return value
    }

    override fun a(thisRef: T, value: Int, property: KProperty<*>) {
        val oldValue = this.value
        // Equal writes are ignored; otherwise i runs with the old value, then the new.
        if (oldValue != value) {
            this.value = value
            thisRef.i(oldValue)
            thisRef.i(value)
        }
    }

}
