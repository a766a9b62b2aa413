package com.cydario.lessons.presentation.test

import android.view.View
import com.cydario.play.timecontrol.model.TimeControlEvent
import com.cydario.play.timecontrol.model.TimeControlMode

// Shared lambda: kind 0 dismisses the hint sheet, any other kind forwards a selected time mode.
class LambdaAdapter(
    val kind: Int,
    val target: Any,
) : Function1<Any?, Unit> {
    /**
     * Both casts throw ClassCastException when the target or argument has an unexpected type.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val self = target as HintBottomSheetDialogFragment
                // Only the argument's type is checked here; its value is not used.
                p1 as View
                self.G0()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val self = target as (TimeControlEvent) -> Unit
                // The selected mode is wrapped in OnTimeModeSelected and passed to the function
                // held as the target.
                val mode = p1 as TimeControlMode
                self(TimeControlEvent.OnTimeModeSelected(mode))
            }
        }
    }
}
