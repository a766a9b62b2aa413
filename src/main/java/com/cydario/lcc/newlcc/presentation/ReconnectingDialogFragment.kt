/*
 * Shows a reconnecting dialog built from dialog_reconnecting that the user cannot cancel, with
 * companion helpers that show or dismiss it through a FragmentManager under one shared tag.
 */
package com.cydario.lcc.newlcc.presentation

import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.showDialogIfAbsent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cydario.R

class ReconnectingDialogFragment : DialogFragment(R.layout.dialog_reconnecting) {

    companion object {
        const val TAG = "ReconnectingDialogFragment"

        fun showIfNecessary(fragmentManager: FragmentManager) {
            ReconnectingDialogFragment().showDialogIfAbsent(fragmentManager, TAG)
        }

        fun dismissIfNecessary(fragmentManager: FragmentManager) {
            fragmentManager.dismissDialogByTag(TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancel turned off, back presses and outside touches cannot close the dialog, so it
        // stays until code dismisses it, such as through dismissIfNecessary.
        isCancelable = false
    }
}
