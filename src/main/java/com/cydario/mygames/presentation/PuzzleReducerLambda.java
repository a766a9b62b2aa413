/*
 * Orbit reducer holding two unrelated state updates, chosen by $id. Id 0 marks a MyGamesState
 * challenge as loading. Any other id rebuilds the game board inside a
 * PuzzleWorldSolveViewModel.SolveState from a ChessBoardState. Each branch casts the two captured
 * objects to the types it needs.
 */
package com.cydario.mygames.presentation;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

import com.dorvolio.chessboard.v2.ChessBoardState;
import com.cydario.chessboard.PositionNavigationKt;
import com.cydario.puzzles.presentation.worldmap.solve.PuzzleWorldSolveViewModel;

public final class PuzzleReducerLambda implements Function1 {
    public final int $id;
    /**
     * For id 0 this must be the MyGamesViewModel; otherwise it must be the current GameBoard.
     */
    public final Object $item$inlined;
    /**
     * For id 0 this must be the ChallengeItem; otherwise it must be a ChessBoardState.
     */
    public final Object $offset$inlined;

    public PuzzleReducerLambda(int id, Object item, Object offset) {
        this.$id = id;
        this.$item$inlined = item;
        this.$offset$inlined = offset;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.$id) {
            case 0:
                // Mask 65534 leaves only bit 0 clear, so only challenges changes, replaced by
                // markChallengeLoading's result for the item's id.
                return MyGamesViewModel.MyGamesState.copy$default((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState(), MyGamesViewModel.markChallengeLoading((MyGamesViewModel) this.$item$inlined, ((MyGamesViewModel.MyGamesState) ((IntentContext) p1).getState()).getChallenges(), ((MyGamesViewModel.MyGamesState.ChallengeItem) this.$offset$inlined).getItem().getId()), null, null, false, false, false, false, null, false, false, false, 0, false, false, false, false, 65534);
            default:
                // The position from PositionNavigationKt.toPosition is passed into a GameBoard
                // copy. SolveState's mask 1021 has only bit 1 clear, so that board becomes the
                // second field and all other SolveState fields are kept.
                return PuzzleWorldSolveViewModel.SolveState.copy$default((PuzzleWorldSolveViewModel.SolveState) ((IntentContext) p1).getState(), null, PuzzleWorldSolveViewModel.GameBoard.copy$default((PuzzleWorldSolveViewModel.GameBoard) this.$item$inlined, PositionNavigationKt.toPosition((ChessBoardState) this.$offset$inlined), false, null, null, 109), null, null, null, null, false, null, false, false, 1021);
        }
    }
}
