/*
 * The basic view of a variant: its castling rules, its board and player colour, a castling move
 * lookup by colour and type that may return null, and an untyped state.
 */
package com.dorvolio.chessboard.variants;

import com.dorvolio.chessboard.Board;
import com.dorvolio.chessboard.CastlingFiles;
import com.dorvolio.chessboard.CastlingMove;
import com.dorvolio.chessboard.CastlingType;
import com.dorvolio.entities.Color2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Variant {

    @NotNull
    CastlingFiles getRules();

    @NotNull
    Board getBoard();

    @NotNull
    Color2 getPlayer();

    @Nullable
    CastlingMove findMove(@NotNull final Color2 color, @NotNull final CastlingType type);

    /**
     * The state is typed as Object, so callers must cast it to use it.
     */
    @NotNull Object getState();
}
