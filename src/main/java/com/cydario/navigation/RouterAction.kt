/*
 * Action chosen by kind: 0 finishes the FragmentActivity passed in, and any other value casts the
 * argument to j1_2 and passes it to b2_2.g().h with b2_2.c() and null.
 */
package com.cydario.navigation

import androidx.fragment.app.FragmentActivity
import com.cydario.logging.Log2
import q.b2_2
import q.j1_2

private class RouterAction(private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            (p1 as FragmentActivity).let {
                Log2.debug("Router", "finishActivity topActivity-$it")
                it.finish()
            }
            Unit
        }

        else -> {
            (p1 as j1_2).let { b2_2.g().h(it, b2_2.c(), null) }
            Unit
        }
    }
}
