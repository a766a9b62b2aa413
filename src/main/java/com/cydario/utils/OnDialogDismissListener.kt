/*
 * Callback notified when a dialog, identified by its tag, is dismissed.
 */
package com.cydario.utils

interface OnDialogDismissListener {

    fun onDialogDismiss(tag: String)
}
