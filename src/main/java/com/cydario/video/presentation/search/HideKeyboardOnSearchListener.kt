/*
 * Hides the soft keyboard when the text field reports the Done editor action.
 */
package com.cydario.video.presentation.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.cydario.utils.hideKeyboard

class HideKeyboardOnSearchListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true marks Done as handled, while any other action id returns false and is
        // left to the default handling.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            v!!.hideKeyboard()
            true
        } else {
            false
        }
    }
}
