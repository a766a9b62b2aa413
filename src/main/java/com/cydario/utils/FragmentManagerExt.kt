/*
 * Shows and dismisses dialog fragments by tag; showing is skipped when any fragment already holds
 * that tag.
 */
package com.cydario.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.dismissDialogByTag(tag: String) {
    (this.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
}

fun DialogFragment.showDialogIfAbsent(fragmentManager: FragmentManager, tag: String) {
    if (fragmentManager.findFragmentByTag(tag) != null) return
    this.show(fragmentManager, tag)
}
