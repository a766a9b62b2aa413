/*
 * Shows and hides a loading dialog that the user cannot cancel, and both companion helpers pass
 * the same TAG so that dismissing finds the shown dialog.
 */
package com.cydario.ui.fragments.dialogs

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cydario.R
import com.cydario.utils.dismissDialogByTag
import com.cydario.utils.showDialogIfAbsent

/**
 * Fragment representing a loading layout shown as a dialog.
 */
class LoadingDialogFragment : DialogFragment(R.layout.dialog_loading) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks back-press and outside-touch dismissal, so code must close it with
        // dismissIfNecessary.
        isCancelable = false
    }

    companion object {
        const val TAG = "LoadingDialogFragment"

        private fun createInstance() = LoadingDialogFragment()

        fun dismissIfNecessary(fragmentManager: FragmentManager) =
            fragmentManager.dismissDialogByTag(TAG)

        /**
         * Builds a new instance on every call, even when no dialog ends up being shown.
         */
        fun showIfNecessary(fragmentManager: FragmentManager) =
            createInstance().showDialogIfAbsent(fragmentManager, TAG)
    }
}
