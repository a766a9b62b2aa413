/*
 * Shows a long toast from a string resource id, posting it to the main looper so callers on any
 * thread can use it.
 */
package com.cydario.utilities

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

class ToastHelper(private val context: Context) {

    fun showToast(messageRes: Int) {

        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
        }
    }

}
