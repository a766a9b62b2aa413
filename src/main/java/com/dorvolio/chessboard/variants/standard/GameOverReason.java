/*
 * Maps each way a standard game can end to a GameResult value, so code holding a GameOverReason
 * reads the matching result through the GameResult2 interface.
 */
package com.dorvolio.chessboard.variants.standard;

import com.dorvolio.chessboard.GameResult2;

import org.jetbrains.annotations.NotNull;

public enum GameOverReason implements GameResult2 {
    /**
     * Each checkmate constant builds its own Checkmate object naming the winning colour, while the
     * draw constants reuse shared INSTANCE objects.
     */
    WHITE_WINS_CHECKMATE(new com.dorvolio.entities.GameResult.Checkmate(com.dorvolio.entities.Color2.WHITE)),
    BLACK_WINS_CHECKMATE(new com.dorvolio.entities.GameResult.Checkmate(com.dorvolio.entities.Color2.BLACK)),
    THREEFOLD_REPETITION(com.dorvolio.entities.GameResult.Draw.Repetition.INSTANCE),
    STALEMATE(com.dorvolio.entities.GameResult.Draw.Stalemate.INSTANCE),
    CHECKMATE_IMPOSSIBLE(com.dorvolio.entities.GameResult.Draw.InsufficientMaterial.INSTANCE),
    FIFTY_MOVE_RULE(com.dorvolio.entities.GameResult.Draw.FiftyMoves.INSTANCE),
    ;

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private final com.dorvolio.entities.GameResult gameResult;

    private GameOverReason(com.dorvolio.entities.GameResult gameResult) {
        this.gameResult = gameResult;
    }

    @Override
    @NotNull
    public final com.dorvolio.entities.GameResult getGameResult() { return gameResult; }

    public static final class Companion {}
}
