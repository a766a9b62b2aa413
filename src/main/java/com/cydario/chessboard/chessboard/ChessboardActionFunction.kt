/*
 * Routes several callbacks through one Function1, picked by kind. Kind 0 attaches a ChessBoardView
 * to a ChessboardController. Kind 1 forwards a View to LessonTestFragment.onRetryClick. Kind 2
 * builds a view model for a PlayMode. Kind 3 sets a boolean state. Any other kind calls a wrapped
 * provider.
 */
package com.cydario.chessboard.chessboard

import android.view.View
import androidx.compose.runtime.MutableState
import com.dorvolio.chessboard.v2.ChessBoardView
import com.cydario.lessons.presentation.test.LessonTestFragment
import com.cydario.play.timecontrol.model.PlayMode
import com.cydario.play.timecontrol.presentation.TimeControlViewModel

/**
 * target must have the type that its kind casts it to, or invoke throws ClassCastException.
 */
class ChessboardActionFunction(@JvmField val kind: Int, @JvmField val target: Any) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (this.kind) {
      0 -> {
        (target as ChessboardController).attachView(p1 as ChessBoardView)
        return Unit
      }
      1 -> return LessonTestFragment.onRetryClick(target as LessonTestFragment, p1 as View)
      2 -> {
        val playMode = target as PlayMode
        return (p1 as TimeControlViewModel.TimeControlViewModelFactory).create(playMode)
      }
      3 -> {
        (target as MutableState<Boolean>).value = p1 as Boolean
        return Unit
      }
      // The density argument is ignored; the value comes from the wrapped provider.
      else -> return (target as () -> Any?).invoke()
    }
  }
}
