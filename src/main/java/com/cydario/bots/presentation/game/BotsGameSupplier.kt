/*
 * Acts as a multi-purpose zero-argument function whose behaviour is selected by `kind`, with `arg`
 * cast to the type that branch expects. Passing a `kind` with the wrong kind of `arg` fails with a
 * `ClassCastException` when invoked.
 */
package com.cydario.bots.presentation.game

import androidx.core.os.BundleCompat
import com.cydario.bots.model.Bot
import com.cydario.bots.model.getVisuals
import com.cydario.chessboard.compose.AnimationSupplier
import com.cydario.lessons.presentation.home.LessonsHomeViewModel

class BotsGameSupplier(private val kind: Int, private val arg: Any) : (() -> Any) {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val fragment = arg as BotGameFragment
            // Fails fast while the mapper is not injected yet.
            fragment.botsItemsMapper
            // The "bot" key matches what `BotNavigationArgs` writes; if the arguments lack it, the
            // `!!` throws.
            val bot = BundleCompat.getParcelable(fragment.requireArguments(), "bot", Bot::class.java)!!
            getVisuals(bot)
        }
        1 -> (arg as AnimationSupplier).invoke()
        // Wraps the lesson item's id in a `LoadLesson` event.
        2 -> LessonsHomeViewModel.Event.LoadLesson((arg as LessonsHomeViewModel.LessonItem).lessonId)
        else -> {
            (arg as m0.g_2).close()
            Unit
        }
    }
}
