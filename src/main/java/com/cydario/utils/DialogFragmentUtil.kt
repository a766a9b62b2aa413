package com.cydario.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Gets parent or current Activity. Useful for callbacks.
 */
inline fun <reified T> DialogFragment.parentAs(): T? = parentFragment as? T ?: requireActivity() as? T

/**
 * Does nothing when a fragment with this tag is already in the manager, so the dialog is not shown
 * twice.
 */
fun DialogFragment.showIfNecessary(fragmentManager: FragmentManager, tag: String) {
    if (!fragmentManager.isAdded(tag)) {
        show(fragmentManager, tag)
    }
}

/**
 * Dismisses the dialog shown under this tag, if there is one.
 */
fun FragmentManager.dismissIfNecessary(tag: String) {
    (findFragmentByTag(tag) as? DialogFragment)?.dismiss()
}
