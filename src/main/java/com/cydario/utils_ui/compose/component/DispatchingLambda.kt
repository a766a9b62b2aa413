/*
 * Invoke picks an action by kind and casts target0 and the argument to that branch's types; any
 * kind other than 0, 1 or 2 takes the last branch.
 */
package com.cydario.utils_ui.compose.component

import com.cydario.video.presentation.details.VideoDetailsActivity

/**
 * Shared function object whose behaviour is selected by [kind].
 */
class DispatchingLambda(val kind: Int, val target0: Any?) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> { (target0 as (Boolean) -> Unit).invoke(p0 as Boolean) }
        1 -> { (target0 as VideoDetailsActivity).getOnBackPressedDispatcher().onBackPressed() }
        2 -> { f0.w0_2.h(target0 as f0.w0_2, p0 as Float) }
        else -> { (target0 as kotlin.text.g_2.b).h(p0 as Int) }
    }

}
