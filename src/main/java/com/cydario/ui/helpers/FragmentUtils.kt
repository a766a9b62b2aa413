package com.cydario.ui.helpers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cydario.ui.fragments.dialogs.BaseDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.Firebase

fun <T : BaseDialogFragment> showDialogNoDuplicates(baseFragment: Fragment, dialog: T?, tag: String) {
    if (baseFragment.isActivityInvalid) return
    // A null dialog throws NullPointerException here.
    dialog!!.showNoDuplicates(baseFragment.childFragmentManager, tag)
}

fun <T : BaseDialogFragment> showDialogNoDuplicates(activity: FragmentActivity, dialog: T?, tag: String) {
    if (!activity.isFinishing) {
        dialog!!.showNoDuplicates(activity.supportFragmentManager, tag)
    }
}

// true when the fragment is detached from its activity or the activity is finishing
private val Fragment.isActivityInvalid: Boolean
    get() = this.activity == null || this.activity!!.isFinishing

fun logScreenView(screenName: String) {
    Firebase.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
        // Recorded as a SELECT_CONTENT event with the screen name under the "screen_view"
        // parameter.
        param("screen_view", screenName)
    }
}

fun Fragment.showPreviousFragmentSafe() {
    // check if we are in the state when we can perform the fragment transaction
    if (isResumed && activity != null) {
        // Going through the dispatcher lets registered back callbacks run before the default back
        // handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
