/*
 * Resolves plain and plural strings, with or without format arguments, from the Resources of the
 * Context given at construction. Callers depend only on the StringResolver interface and not on
 * Android types.
 */
package com.cydario.utilities

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.cydario.utils.interfaces.StringResolver

class AndroidStringResolver(context: Context) : StringResolver {

    private val resources = context.resources

    override fun getQuantityString(@PluralsRes id: Int, quantity: Int): String =
        resources.getQuantityString(id, quantity)

    override fun getString(@StringRes id: Int): String = resources.getString(id)

    /**
     * The spread operator passes args on as separate format arguments.
     */
    override fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg args: Any): String =
        resources.getQuantityString(id, quantity, *args)

    override fun getString(@StringRes id: Int, vararg args: Any): String =
        resources.getString(id, *args)
}
