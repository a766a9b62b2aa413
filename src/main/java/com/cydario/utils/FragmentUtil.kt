/*
 * Extension helpers for a tag-based presence check, a one-step add transaction and filling
 * fragment arguments.
 */
package com.cydario.utils

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

fun FragmentManager.isAdded(tag: String): Boolean = findFragmentByTag(tag) != null

fun FragmentManager.addFragment(@IdRes container: Int, fragment: Fragment, tag: String) {
    beginTransaction().add(container, fragment, tag).commit()
}

/**
 * Builds a new Bundle, lets action fill it, replaces any existing arguments, and returns the same
 * fragment for chaining.
 */
fun Fragment.withArgs(action: Bundle.() -> Unit): Fragment {
    return this.also {
        val args = Bundle()
        action(args)
        arguments = args
    }
}
