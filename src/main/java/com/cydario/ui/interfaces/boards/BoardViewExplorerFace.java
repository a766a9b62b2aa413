package com.cydario.ui.interfaces.boards;

/**
 * Board view actions for the explorer board.
 */
public interface BoardViewExplorerFace extends BoardViewFace {
  /**
   * Adds this single action to BoardViewFace for the explorer board.
   */
  void restore();
}
