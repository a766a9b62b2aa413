/*
 * Abstracts lookup of string and plural resources by id, with overloads that also take arguments
 * for formatting.
 */
package com.cydario.utils.interfaces

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface StringResolver {

    fun getString(@StringRes id: Int): String

    fun getString(@StringRes id: Int, vararg args: Any): String

    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String

    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg args: Any): String
}
