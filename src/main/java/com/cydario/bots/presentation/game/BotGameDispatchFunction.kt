/*
 * One function object whose body depends on kind. Kind 0 fills a navigation Bundle to open a
 * finished game in history mode, kind 2 paints a Drawable across a Compose draw scope, and other
 * kinds pass their arguments to outside helpers.
 */
package com.cydario.bots.presentation.game

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import com.cydario.bots.navigation.BotGameNavigationMode

// Several lambdas merged into one class; [kind] selects which body runs on [payload].
class BotGameDispatchFunction(
    val kind: Int,
    val payload: Any,
) : (Any?) -> Any?
{
    /**
     * Both payload and p1 are cast without checks, so a kind given the wrong types throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val game = payload as FinishedBotGame
            val bundle = p1 as Bundle
            bundle.putParcelable("bot", game.bot)
            bundle.putParcelable("finishedGame", game)
            bundle.putParcelable("navigationMode", BotGameNavigationMode.GAME_HISTORY)
        }
        1 -> d0.c0_2.d(payload as d0.t_2, p1 as Int)
        2 -> {
            val drawable = payload as Drawable
            val scope = p1 as DrawScope
            val canvas = scope.drawContext.canvas
            val w = scope.size.width
            val h = scope.size.height
            // Bounds are reset on each call so the drawable fills the current scope, truncated to
            // whole pixels: 100.7 by 50.2 becomes 100 by 50.
            drawable.setBounds(0, 0, w.toInt(), h.toInt())
            drawable.draw(canvas.nativeCanvas)
        }
        else -> z2.r_2.c(payload as z2.r_2, p1 as z2.r0_2)
    }
}
