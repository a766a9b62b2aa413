package com.cydario.ui.interfaces.boards;

/**
 * Board view actions for the lessons board.
 */
public interface BoardViewLessonsFace extends BoardViewFace {
  /**
   * Mirrors GameLessonFace, with start in place of startLesson and no verifyMove.
   */
  void startTest();

  void start();

  void showIntro(final boolean viaAnim);

  void showHints(final boolean viaAnim);

  void showComments(final boolean viaAnim);

  void nextPosition();

  void restart();

  void close();
}
