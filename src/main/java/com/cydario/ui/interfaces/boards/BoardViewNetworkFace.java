package com.cydario.ui.interfaces.boards;

/**
 * Board view actions for the network game board.
 */
public interface BoardViewNetworkFace extends BoardViewFace {
  /**
   * Adds these four network board actions on top of BoardViewFace.
   */
  void openConditions();

  void cancelMove();

  void playMove();

  void flipBoard();
}
