@file:JvmName("RootComponentProviderKt")

package com.cydario.utils

import android.app.Activity
import androidx.fragment.app.Fragment

fun Activity.provideRootComponent(): RootComponent {
    // Throws ClassCastException unless the Application implements RootComponentProvider.
    return (application as RootComponentProvider).getRootComponent()
}

/**
 * Indicates only that this Fragment's needs are equal to Activities
 */
fun Fragment.provideRootComponent(): RootComponent {
    // Throws IllegalStateException if the fragment is not attached to an activity.
    return requireActivity().provideRootComponent()
}
