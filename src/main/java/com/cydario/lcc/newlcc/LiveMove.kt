/*
 * One move of one game, keyed by game id and ply, with the move text.
 */
package com.cydario.lcc.newlcc

data class LiveMove(
    val gameId: Long,
    val move: String,
    val ply: Int,
)
