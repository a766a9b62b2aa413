package com.cydario.utils_ui.compose.component

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/**
 * Shared single-argument lambda: kind 0 is a semantics block, any other kind checks for null.
 */
class TypedFunction1(val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind other than 0 returns whether the value is null.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 needs a SemanticsPropertyReceiver; any other argument throws
            // ClassCastException.
            (value as SemanticsPropertyReceiver).role = Role.Button
            Unit
        }

        else -> value == null
    }
}
