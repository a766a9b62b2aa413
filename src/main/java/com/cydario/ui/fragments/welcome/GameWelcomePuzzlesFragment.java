/*
 * Serves welcome-flow puzzles from a bundled offline batch and judges each user move against the
 * tactic's move list. The first load reads the raw resource and hands the parsed list to a
 * database save task. When saving reports back, it sets the app-wide demo-loaded flag and asks for
 * the next tactic; after that, loading only shows the demo dialog. verifyMove either plays the
 * computer reply or ends the tactic, then shows a local score or saves and submits the result.
 */
package com.cydario.ui.fragments.welcome;

import android.os.Bundle;

import com.cydario.R;
import com.cydario.backend.entity.api.TacticProblemItem;
import com.cydario.backend.tasks.GetOfflineTacticsBatchTask;
import com.cydario.db.tasks.SaveTacticsBatchTask;
import com.cydario.ui.fragments.puzzles.DemoTacticsDialogFragment;
import com.cydario.ui.fragments.puzzles.GamePuzzlesFragment;
import com.cydario.ui.helpers.FragmentUtilsKt;
import com.cydario.ui.interfaces.boards.TacticBoardFace;

import java.util.List;

public class GameWelcomePuzzlesFragment
        extends GamePuzzlesFragment {
    public static final String TAG = "GameWelcomePuzzlesFragment";
    private DbTacticBatchSaveListener dbTacticBatchSaveListener;

    @Override
    protected void loadNewTactic() {
        loadOfflineTacticsBatch();
    }

    protected void loadOfflineTacticsBatch() {
        // Once the flag is set, a request for a new tactic only shows the demo dialog; the raw
        // batch is read only while the flag is unset.
        if (getAppData().isDemoTacticsLoaded()) {
            FragmentUtilsKt.showDialogNoDuplicates(this, DemoTacticsDialogFragment.createInstance(this),
                    "DemoTacticsDialogFragment");
        } else {
            new GetOfflineTacticsBatchTask(new DemoTacticsUpdateListener(), getResources())
                    .executeTask(R.raw.tactics10batch_2015);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbTacticBatchSaveListener = new DbTacticBatchSaveListener();
    }

    @Override
    public void verifyMove() {
        // Network state is sampled once per move. When it is down, or the tactic is a retry,
        // results are shown locally and nothing is submitted.
        noNetwork = !isNetworkAvailable();
        TacticBoardFace game = getBoardFace();

        // Stars and score reach the views only on the local paths; the submitting paths pass an
        // empty score and -1 stars.
        int starsCnt = getStarsToShow();
        String score = "";

        // A hint-assisted correct move counts toward usersMovesCnt but not correctMovesCnt or the
        // board's correct-move tally.
        if (trainerData.isHintWasUsed() && game.isLastTacticMoveCorrect()) {
            usersMovesCnt++;
            // Moves remain while movesCount is below length - 1, so for a 4-move tactic the
            // computer replies until movesCount reaches 3.
            if (game.getMovesCount() < game.getTacticMoves().length - 1) {
                showNextCompMove(game);
            } else {
                if (trainerData.isRetry() || noNetwork) {
                    if (trainerData.getRatingInfo() != null) {
                        score = trainerData.getPositiveScore();
                    }
                    showHintedViews(score, starsCnt, false);
                } else {
                    trainerData.setCompleted(true);
                    saveTrainerDataBeforeSubmit();
                    showHintedViews("", -1, false);
                    submitHintedResult();
                }
                stopTacticsTimer();
            }
        } else {
            // After the answer was shown, the move is not judged: the tactic is only marked
            // completed, saved and its timer stopped, with no views shown or result submitted
            // here.
            if (trainerData.isAnswerWasShowed()) {
                trainerData.setCompleted(true);
                saveTrainerDataBeforeSubmit();
                stopTacticsTimer();
            } else {
                if (game.isLastTacticMoveCorrect()) {
                    usersMovesCnt++;
                    correctMovesCnt++;
                    game.increaseTacticsCorrectMoves();
                    if (game.getMovesCount() < game.getTacticMoves().length - 1) {
                        showNextCompMove(game);
                    } else {
                        // Unlike the hinted path, a tactic already marked completed also shows its
                        // score locally instead of submitting.
                        if (trainerData.isRetry() || trainerData.isCompleted() || noNetwork) {
                            if (trainerData.getRatingInfo() != null) {
                                score = trainerData.getPositiveScore();
                            }
                            showCorrectViews(score, starsCnt, false);
                        } else {
                            logGameEvent("Solve", "Tactic");
                            trainerData.setCompleted(true);
                            saveTrainerDataBeforeSubmit();
                            showCorrectViews("", -1, false);
                            submitCorrectResult();
                        }
                        stopTacticsTimer();
                    }
                } else {
                    // A wrong move ends the tactic at once and, unlike the correct paths, does not
                    // mark it completed.
                    userMadeMistake = true;
                    if (trainerData.isRetry() || noNetwork) {
                        if (trainerData.getRatingInfo() != null) {
                            score = trainerData.getNegativeScore();
                        }
                        showWrongViews(score, starsCnt, false);
                    } else {
                        saveTrainerDataBeforeSubmit();
                        showWrongViews("", -1, false);
                        submitWrongResult();
                    }
                    stopTacticsTimer();
                }
            }
        }
    }

    private class DemoTacticsUpdateListener extends ChessLoadUpdateListener<TacticProblemItem.Data> {
        public DemoTacticsUpdateListener() {
            super();
            useList = true;
        }

        @Override
        public void updateListData(List<TacticProblemItem.Data> data) {
            // Stores the parsed batch under the current username; completion returns through
            // dbTacticBatchSaveListener.
            new SaveTacticsBatchTask(dbTacticBatchSaveListener, data, getContentResolver(),
                    getAppData().getUsername()).executeTask();
        }
    }

    private class DbTacticBatchSaveListener extends ChessLoadUpdateListener<TacticProblemItem.Data> {
        @Override
        public void updateData(TacticProblemItem.Data data) {
            // The flag is set only after the batch is stored, then the next tactic is requested.
            getAppData().setDemoTacticsLoaded(true);
            getNextTactic();
        }
    }
}
