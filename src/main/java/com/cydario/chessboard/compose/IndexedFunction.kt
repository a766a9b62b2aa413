/*
 * Routes one untyped callback by kind. Kind 0 reports a tapped square as a board event, kind 1
 * switches a LearnFragment tab, and any other kind applies l1_2.f to a Float.
 */
package com.cydario.chessboard.compose

import com.dorvolio.chessboard.Square
import com.cydario.chessboard.compose.state.BoardEvent
import com.cydario.learn.LearnFragment
import v.l1_2

class IndexedFunction(val kind: Int, val target: Any) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> (target as (BoardEvent) -> Unit)(BoardEvent.SquareTapped(p as Square))
        1 -> (target as LearnFragment).showTab(p as Int)
        else -> l1_2.f(target as l1_2, p as Float)
    }
}
