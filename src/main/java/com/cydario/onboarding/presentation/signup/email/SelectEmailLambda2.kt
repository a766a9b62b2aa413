/*
 * One function class whose id chooses among four unrelated callbacks that share a single captured
 * value. Id 0 calls scope.a and then the action. Id 1 passes a friend item's value to a click
 * handler. Id 2 resolves a StringResource with a Context. Any other id keeps a found flag across
 * the nodes it visits.
 */
package com.cydario.onboarding.presentation.signup.email

import android.content.Context
import com.cydario.profile.friend.FriendListViewModel
import com.cydario.utils_ui.StringResource

/**
 * The captured value must match the type that id expects; a mismatch throws ClassCastException on
 * invoke.
 */
class SelectEmailLambda2(@JvmField val id: Int, @JvmField val captured: Any?) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val action = captured as Function0<*>
                val scope = p1 as j0.k1_2
                scope.a()
                action.invoke()
                return Unit
            }
            1 -> {
                val onClick = captured as Function1<Any?, Any?>
                val item = p1 as FriendListViewModel.FriendItem
                onClick.invoke(item.value)
                return Unit
            }
            2 -> {
                val context = captured as Context
                val resource = p1 as StringResource
                return resource.resolve(context)
            }
            else -> {
                // Stops the traversal once a scrollable container node has been found.
                val found = captured as kotlin.jvm.internal.d0_2
                val node = p1 as l2.f2_2
                val z: Boolean
                if (!found.b) {
                    z = (node as x.b1_2).F2()
                } else {
                    z = true
                }
                found.b = z
                // Example: once found.b is true, each later node sets z to true and returns false,
                // so the flag never resets.
                return !z
            }
        }
    }
}
