/*
 * Kind 0 casts its argument to ChessBoardView and returns Unit; any other kind returns the String
 * prefixed with "push ".
 */
package com.cydario.chessboard.chessboard

import com.dorvolio.chessboard.v2.ChessBoardView

internal class ChessBoardViewOrPushLambda(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any = when (kind) {
        0 -> { value as ChessBoardView; Unit }
        else -> "push ${value as String}"
    }
}
