/*
 * Finds the fragment under tag in the FragmentActivity passed as the argument and hands it, or
 * null, to the callback.
 */
package com.cydario.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class FindFragmentAction(private val tag: String, private val callback: (Fragment?) -> Unit) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = callback(
        (p1 as FragmentActivity).supportFragmentManager.findFragmentByTag(tag),
    )
}
