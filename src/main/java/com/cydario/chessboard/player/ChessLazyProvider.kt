/*
 * A zero-argument function object that computes a value on demand from a stored target, choosing
 * what to compute by an integer kind. The fragment constructor takes the kind from its caller,
 * while the reducer-and-state constructor always sets kind 1 and keeps only the state. invoke
 * casts target to the type its kind expects, so a mismatched kind and target throws
 * ClassCastException when invoked, not when built.
 */
package com.cydario.chessboard.player

import androidx.fragment.app.Fragment
import com.cydario.compengine.chat.BotChatEvent
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameReducer
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel
import com.cydario.puzzles.presentation.worldmap.WorldMapFragment
import com.cydario.upgrade.promotion.PromotionCheckoutFragment

class LazyProvider : () -> Any {
    val kind: Int
    val target: Any

    constructor(kind: Int, fragment: Fragment) {
        this.kind = kind
        this.target = fragment
    }

    constructor(reducer: LiveChessGameReducer, state: LiveChessGameViewModel.State) {
        this.kind = 1
        this.target = state
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> PlayerFragment.provideLazyValue(target as PlayerFragment)
            1 -> {
                val state = target as LiveChessGameViewModel.State
                LiveChessGameViewModel.Event.BotChat(
                    BotChatEvent.GameStarted(state.game.userColor, state.opponent.name)
                )
            }
            // requireParentFragment throws if the WorldMapFragment has no parent fragment at the
            // time this runs.
            2 -> (target as WorldMapFragment).requireParentFragment()
            else -> {
                val fragment = target as PromotionCheckoutFragment
                // Fails if the provider was not injected; the returned values are always empty.
                fragment.testAuthProvider
                fragment.testAuthProvider
                Pair("", "")
            }
        }
    }
}
