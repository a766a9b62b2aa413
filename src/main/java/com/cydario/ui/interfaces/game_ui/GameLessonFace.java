/*
 * Adds lesson actions to GameFace: starting a lesson or test, verifying a move, closing, advancing
 * or restarting, and showing intro, hints or comments.
 */
package com.cydario.ui.interfaces.game_ui;

/**
 * Game actions for a lesson.
 */
public interface GameLessonFace extends GameFace {
  void startLesson();

  void startTest();

  void verifyMove();

  void close();

  void nextPosition();

  void restart();

  void showIntro(boolean viaAnim);

  void showHints(boolean viaAnim);

  void showComments(boolean viaAnim);
}
