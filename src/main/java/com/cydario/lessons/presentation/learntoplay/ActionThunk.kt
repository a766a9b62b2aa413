/*
 * Wraps two captured untyped values into a no-argument function whose body is chosen by mode when
 * it is invoked, not when it is built.
 */
package com.cydario.lessons.presentation.learntoplay

import com.cydario.lessons.model.LessonLevel
import app.ui.j0_2

class ActionThunk(private val mode: Int, private val first: Any?, private val second: Any?) : () -> Any {
    override fun invoke(): Any =
        when (mode) {
            0 -> {
                val level = first as LessonLevel?
                val state = second as LearnToPlayViewModel.State
                // Mode 0 needs a non-null level and a State.Level2 state, otherwise the !! or the
                // cast throws at invoke time.
                LearnToPlayViewModel.Action.ScheduleGenerateLevelOverview(
                    level!!, (state as LearnToPlayViewModel.State.Level2).screenMode
                )
            }
            else -> {
                val actions = first as j0_2
                @Suppress("UNCHECKED_CAST")
                val onDone = second as () -> Unit
                actions.b(false)
                onDone()
                Unit
            }
        }
}
