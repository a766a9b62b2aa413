/*
 * Lazily yields the commands that rebuild a position: the Chess960 option, the start FEN, then one
 * push per move.
 */
package com.cydario.compengine.v2

fun resetPosition(position: CeePosition) = sequence {
    yield("setoption name UCI_Chess960 value ${position.isChess960}")
    yield("position fen ${position.initialFen}")
    yieldAll(position.moves.asSequence().map { move -> "push $move" })
}
