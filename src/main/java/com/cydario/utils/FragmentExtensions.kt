/*
 * Fragment helpers: a factory for the view-binding delegate, and builders that fill a fresh Bundle
 * with the given block and set it as the arguments.
 */
package com.cydario.utils

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingProperty(this, viewBindingFactory)

fun DialogFragment.applyFragmentManagerBundle(action: Bundle.() -> Unit) {
    val bundle = Bundle().apply(action)
    // Any arguments set earlier are replaced, not merged.
    arguments = bundle
}

fun Fragment.applyFragmentBundle(action: Bundle.() -> Unit) {
    val bundle = Bundle().apply(action)
    arguments = bundle
}
