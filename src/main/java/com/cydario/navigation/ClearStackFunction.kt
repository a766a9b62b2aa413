/*
 * Holds one of two actions, fixed at construction by kind. The router constructor gives kind 0,
 * which pops a FragmentActivity's entire back stack, and the no-argument constructor gives kind 1,
 * which ignores its argument.
 */
package com.cydario.navigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cydario.logging.Log2

/** Clears the fragment back stack of the given activity, or, without a router, always answers `true`. */
class ClearStackFunction : (Any?) -> Any? {
    val kind: Int

    constructor() {
        kind = 1
    }

    constructor(router: AppRouterImpl) {
        kind = 0
    }

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // p0 must be a FragmentActivity; anything else fails this cast with
                // ClassCastException.
                val activity = p0 as FragmentActivity
                Log2.debug("Router", "clearFragmentStack topActivity-$activity")
                val fm = activity.supportFragmentManager
                if (fm.backStackEntryCount > 0) {
                    fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                return Unit
            }
            else -> return true
        }
    }
}
