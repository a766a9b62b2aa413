package com.cydario.utils

import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadWriteProperty

// Combines the class hash (high bits) with the instance hash (low bits)
fun <T : Any> T.identityHash() = this::class.java.hashCode().toLong().shl(32).plus(hashCode())

fun <R : Any> observableById(
    initialValue: List<R>,
    getId: (R) -> Any?
): ReadWriteProperty<RecyclerView.Adapter<*>, List<R>> = DiffListProperty(initialValue, getId)

/**
 * Each call makes a new delegate with its own value, starting at -1.
 */
fun <T : RecyclerView.Adapter<*>> notifyingIntDelegate(): ReadWriteProperty<T, Int> =
    NotifyingIntProperty()
