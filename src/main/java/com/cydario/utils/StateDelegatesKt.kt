package com.cydario.utils

import androidx.recyclerview.widget.RecyclerView
import ii.c_2

// Combines the class hash (high bits) with the instance hash (low bits)
fun <T : Any> T.identityHash() = this::class.java.hashCode().toLong().shl(32).plus(hashCode())

fun <R : Any> observableById(
    initialValue: kotlin.collections.d0_2,
    getId: (R) -> Any?
): c_2<Any?, List<R>> = DiffListProperty(initialValue, getId)

/**
 * Each call makes a new delegate with its own value, starting at -1.
 */
fun <T : RecyclerView.e_2> notifyingIntDelegate(): c_2<T, Int> =
    NotifyingIntProperty()
