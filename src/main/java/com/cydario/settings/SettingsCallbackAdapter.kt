/*
 * Routes a single Function1 call by kind. Kind 0 wraps a Boolean as a sound-effects toggle event,
 * kind 1 passes a RiveAnimationView to a callback, and any other kind forwards a View to
 * onAdvancedClick.
 */
package com.cydario.settings

import android.view.View
import app.rive.runtime.kotlin.RiveAnimationView
import com.cydario.video.presentation.search.VideoSearchBottomSheetFragment

class SettingsCallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 and 1 return Unit, while the else branch returns whatever onAdvancedClick
        // returns.
        return when (kind) {
            0 -> {
                (target as Function1<SoundsSettingsViewModel.SoundsEvent, Unit>).invoke(SoundsSettingsViewModel.SoundsEvent.OnSoundEffectsToggled(p1 as Boolean))
                Unit
            }
            1 -> {
                val view = p1 as RiveAnimationView
                (target as Function1<RiveAnimationView, Unit>).invoke(view)
                Unit
            }
            else -> (target as VideoSearchBottomSheetFragment).onAdvancedClick(p1 as View)
        }
    }
}
