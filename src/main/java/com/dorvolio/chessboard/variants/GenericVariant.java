/*
 * A self-typed view of a chess variant: THIS is the implementing type, so getHistory and applyMove
 * give entries and results for that same type. It adds Kotlin sequences of moves to Variant,
 * together with a legality check, applying a move for a given colour, and the game result.
 * Defaults builds turn and move helpers on top of getPlayer.
 */
package com.dorvolio.chessboard.variants;

import com.dorvolio.chessboard.GameResult2;
import com.dorvolio.chessboard.Move2;
import com.dorvolio.chessboard.Square;
import com.dorvolio.chessboard.history.PositionAndMove;
import com.dorvolio.entities.Color2;

import java.util.List;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GenericVariant<THIS extends GenericVariant<THIS>> extends Variant {

    @NotNull
    String getVariantName();

    @NotNull
    MoveCounter getRuleSet();

    @NotNull
    List<PositionAndMove<THIS>> getHistory();

    @NotNull
    Sequence<Move2> getPieces();
    
    @NotNull
    Sequence<Move2> getMovesFrom(@NotNull final Square source);

    @NotNull
    Sequence<Move2> getMovesBetween(@NotNull Square from, @Nullable final Square to);

    boolean isLegalMove(@NotNull final Move2 value);

    @NotNull
    ApplyMoveResult<THIS> applyMove(@NotNull final Move2 value, @NotNull Color2 color);
    
    @Nullable GameResult2 getResult();
    
    boolean isTurnOf(@NotNull Color2 color);
    
    // Nested

    final class Defaults {
        /**
         * Asks isTurnOf about the colour that getPlayer reports, so the answer depends on what the
         * variant means by its player.
         */
        public static boolean isCurrentPlayerTurn(final GenericVariant variant) {
            return variant.isTurnOf(variant.getPlayer());
        }

        /**
         * Applies the move for the getPlayer colour. The variant and the result are raw types, so
         * callers lose the THIS type.
         */
        public static ApplyMoveResult applyMoveAsCurrentPlayer(final Move2 value, final GenericVariant variant) {
            return variant.applyMove(value, variant.getPlayer());
        }
    }
}
