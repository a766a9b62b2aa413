/*
 * Callback for a click in a dialog, identified by its tag and an id resource.
 */
package com.cydario.utils

import androidx.annotation.IdRes

interface OnDialogClickListener {

    fun onDialogClick(tag: String, @IdRes id: Int)
}
