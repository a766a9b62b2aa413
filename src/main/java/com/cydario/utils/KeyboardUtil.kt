/*
 * View extensions that hide the soft keyboard and optionally drop focus shortly afterwards.
 */
package com.cydario.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.removeFocusAndHideKeyboard() {
    hideKeyboard()
    // Focus changes run 100 ms later on the view's queue; the view stays focusable by touch.
    postDelayed(
        {
            clearFocus()
            isFocusable = false
            isFocusableInTouchMode = true
        },
        100,
    )
}
