package com.dorvolio.chessboard.shadow.view

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for view that notifies when value was changed and forces view to be invalidated
 */
class ViewObservableProperty<T>(
    private var value: T,
    private val onChange: (oldValue: T, newValue: T) -> Unit,
) : ReadWriteProperty<View, T> {

    /**
     * Runs once at construction with the same old and new value, so the callback sees the initial
     * value before any set.
     */
    init {
        onChange(value, value)
    }

    override fun getValue(thisRef: View, property: KProperty<*>): T {
        return this.value
    }

    override fun setValue(thisRef: View, property: KProperty<*>, value: T) {
        // Equal values (by equals) skip both the callback and invalidation.
        if (this.value == value) return

        val oldValue = this.value
        this.value = value
        // The new value is stored first, so reading the property inside the callback already
        // returns it.
        onChange(oldValue, value)

        thisRef.invalidate()
    }
}
