/*
 * Returns its string argument unchanged, for places that expect a string transform.
 */
package com.dorvolio.chessboard.pgn

object Identity : (String) -> String {
    override fun invoke(value: String): String = value
}
