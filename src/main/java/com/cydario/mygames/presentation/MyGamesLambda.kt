package com.cydario.mygames.presentation

import app.rive.runtime.kotlin.RiveAnimationView
import com.cydario.mygames.model.GameHistoryItem

/**
 * Shared function object: kind 0 maps a [GameHistoryItem] to its id,
 * any other kind accepts a [RiveAnimationView] and does nothing.
 */
class MyGamesLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // Fails with ClassCastException if p1 is null or not a GameHistoryItem.
        0 -> (p1 as GameHistoryItem).gameId
        else -> {
            // The cast checks the argument type; the value itself is ignored.
            p1 as RiveAnimationView
            Unit
        }
    }
}
