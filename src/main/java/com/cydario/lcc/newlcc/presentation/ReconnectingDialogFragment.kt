package com.cydario.lcc.newlcc.presentation

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cydario.R
import com.cydario.utils.DialogFragmentHelper

/**
 * Non-cancelable dialog shown while reconnecting; it stays up until it is dismissed in code, for
 * example through dismissIfNecessary.
 */
class ReconnectingDialogFragment : DialogFragment(R.layout.dialog_reconnecting) {

    companion object {
        /**
         * Both helpers look the dialog up by this tag, so show and dismiss must keep using the
         * same value.
         */
        const val TAG = "ReconnectingDialogFragment"

        fun showIfNecessary(fragmentManager: FragmentManager) {
            DialogFragmentHelper.showDialog(
                ReconnectingDialogFragment(),
                fragmentManager,
                TAG
            )
        }

        fun dismissIfNecessary(fragmentManager: FragmentManager) {
            DialogFragmentHelper.dismissDialog(fragmentManager, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }
}
