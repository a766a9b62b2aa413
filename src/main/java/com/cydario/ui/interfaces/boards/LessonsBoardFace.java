package com.cydario.ui.interfaces.boards;

/**
 * Provides methods to handle the lessons board only.
 * <p>
 * e.g. isLastLessonMoveIsCorrect()
 */
public interface LessonsBoardFace extends BoardFace {
  /**
   * Adds only this check to BoardFace. The argument is inLastLessonFen.
   */
  public boolean isLastLessonMoveIsCorrect(final String inLastLessonFen);
}
