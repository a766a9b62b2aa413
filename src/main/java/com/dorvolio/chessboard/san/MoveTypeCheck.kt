/*
 * Predicate that is true only for BaseMove instances; null and any other type give false.
 */
package com.dorvolio.chessboard.san

import com.dorvolio.chessboard.BaseMove

internal object MoveTypeCheck : (Any?) -> Boolean {
    override fun invoke(move: Any?): Boolean = move is BaseMove
}
