/*
 * Index 0 treats owner as a SignupFragment and returns its next avatar drawable id. Any other
 * index treats owner as a TimeControlEvent handler, sends OnDismissTimePicker to it and returns
 * Unit.
 */
package com.cydario.onboarding.presentation.signup

import com.cydario.play.timecontrol.model.TimeControlEvent

// Shared lambda body; index selects which one runs.
class SignupLambda(private val index: Int, private val owner: Any) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> (owner as SignupFragment).playIconProvider.nextAvatarResId()
            else -> {
                (owner as (TimeControlEvent) -> Unit).invoke(TimeControlEvent.OnDismissTimePicker)
                Unit
            }
        }
    }
}
