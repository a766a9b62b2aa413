/*
 * Builds LoadItem request descriptions for the tactic trainer: one fetches the next puzzle, and
 * two report a solved or a failed puzzle. Every request uses POST, the path
 * RestHelper.CMD_TACTIC_TRAINER_V3 derives from puzzleId, and the login token. Fetching and
 * reporting differ only in the extra result parameters.
 */
package com.cydario.backend.helpers;

import com.cydario.backend.entity.LoadItem;
import com.cydario.backend.entity.api.TacticTrainerItem;

public class LoadHelper {
    /**
     * Sends only the login token as a parameter; puzzleId shapes the path alone.
     */
    public static LoadItem getNextTactic(String loginToken,
            long puzzleId) {
        return new LoadItem.Builder()
                .setLoadPath(RestHelper.CMD_TACTIC_TRAINER_V3(puzzleId))
                .setRequestMethod("POST")
                .addRequestParams("loginToken", loginToken)
                .build();
    }

    /**
     * The correct and wrong variants share this method and differ only in the passed flag, which
     * is sent as "1" or "0". tacticsId and seconds come from the result data, not from puzzleId.
     */
    private static LoadItem postTacticsBase(String loginToken, long puzzleId, TacticTrainerItem.Data tacticResult,
                                            boolean passed, int correctMoves) {
        return new LoadItem.Builder()
                .setLoadPath(RestHelper.CMD_TACTIC_TRAINER_V3(puzzleId))
                .setRequestMethod("POST")
                .addRequestParams("loginToken", loginToken)
                .addRequestParams("tacticsId", tacticResult.getId())
                .addRequestParams("passed", passed ? "1" : "0")
                .addRequestParams("correctMoves", correctMoves)
                .addRequestParams("seconds", tacticResult.getSecondsSpent())
                .build();
    }

    public static LoadItem postTacticsCorrect(String loginToken, long puzzleId, TacticTrainerItem.Data tacticResult,
                                              int correctMoves) {
        return postTacticsBase(loginToken, puzzleId, tacticResult, true, correctMoves);
    }

    public static LoadItem postTacticsWrong(String loginToken, long puzzleId, TacticTrainerItem.Data tacticResult,
                                            int correctMoves) {
        return postTacticsBase(loginToken, puzzleId, tacticResult, false, correctMoves);
    }
}
