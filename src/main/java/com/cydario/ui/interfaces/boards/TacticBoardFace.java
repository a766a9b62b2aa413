/*
 * Board state for a tactic: its expected move list set from one string, whether the last move
 * matched, cancellation, a correct-move tally and which side moved last.
 */
package com.cydario.ui.interfaces.boards;

public interface TacticBoardFace extends BoardFace {

    /**
     * @return chess notations of current tactic
     */
    String[] getTacticMoves();

    /**
     * @param tacticMoves tactic moves
     */
    void setTacticMoves(String tacticMoves);

    boolean isLastTacticMoveCorrect();

    boolean isTacticCanceled();

    void setTacticCanceled(boolean tacticCanceled);

    void increaseTacticsCorrectMoves();

    int getCorrectMovesCnt();

    boolean isLastMoveMadeBlackPlayer();

    boolean isLastMoveMadeWhitePlayer();
}
