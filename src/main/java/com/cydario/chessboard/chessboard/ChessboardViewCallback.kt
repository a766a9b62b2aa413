/*
 * Wraps two callbacks in one Function1, chosen by kind. Kind 0 detaches a ChessBoardView from a
 * ChessboardController target. Any other kind passes a View to LessonTestFragment.onViewClicked.
 */
package com.cydario.chessboard.chessboard

import android.view.View
import com.dorvolio.chessboard.v2.ChessBoardView
import com.cydario.lessons.presentation.test.LessonTestFragment

class ChessboardViewCallback(@JvmField val kind: Int, @JvmField val target: Any) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                (target as ChessboardController).detachView(p1 as ChessBoardView)
                return Unit
            }
            else -> return LessonTestFragment.onViewClicked(target as LessonTestFragment, p1 as View)
        }
    }

}
