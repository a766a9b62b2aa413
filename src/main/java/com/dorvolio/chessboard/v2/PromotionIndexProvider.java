/*
 * Maps a promotion piece to its index, or returns null when it has none.
 */
package com.dorvolio.chessboard.v2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PromotionIndexProvider {
    @Nullable
    Integer indexOfPromotion(@NotNull final PromotionPiece piece);
}
