/*
 * Bundles several single-argument bodies into one Function1, where arity selects the body. Each
 * body casts captured to the type it needs, and a mismatched type throws ClassCastException.
 */
package com.cydario.chessboard.compose

import a3.p_2
import android.view.View
import androidx.fragment.app.Fragment
import com.cydario.utils.navigation.Navigator
import j0.n1_2

// Several small lambdas merged into one class; the index picks the body to run.
class ChessboardLambda(@JvmField val arity: Int, @JvmField val captured: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            // Sets keepScreenOn on the captured View and returns a KeepScreenOnEffect wrapping
            // that same view.
            0 -> {
                val keepScreenOnView = captured as View
                keepScreenOnView.apply {
                    keepScreenOn = true
                }
                KeepScreenOnEffect(keepScreenOnView)
            }
            // Pops the back stack only when the argument is a non-null Fragment, then returns
            // Unit.
            1 -> {
                val navigator = captured as Navigator
                val notBlank = p1 as Fragment?
                if (notBlank != null) {
                    navigator.popBackStack()
                }
                Unit
            }
            else -> n1_2.c(captured as n1_2, p1 as p_2)
        }
    }
}
