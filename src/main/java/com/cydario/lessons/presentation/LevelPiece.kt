/*
 * Maps each LevelPiece to the icon drawable and colour resource that LevelView uses. Both when
 * expressions are exhaustive, so a new LevelPiece constant will not compile until it is mapped
 * here.
 */
package com.cydario.lessons.presentation

import com.cydario.R
import com.cydario.utils.user.LevelPiece

internal fun LevelPiece.getPieceIconRes() = when (this) {
    LevelPiece.PAWN -> R.drawable.ic_level_pawn
    LevelPiece.KNIGHT -> R.drawable.ic_level_knight
    LevelPiece.BISHOP -> R.drawable.ic_level_bishop
    LevelPiece.ROOK -> R.drawable.ic_level_rook
    LevelPiece.QUEEN -> R.drawable.ic_level_queen
    // KING and SUPERKING share one icon and differ only by colour.
    LevelPiece.KING, LevelPiece.SUPERKING -> R.drawable.ic_level_king
}

internal fun LevelPiece.getPieceColorRes() = when (this) {
    LevelPiece.PAWN -> R.color.levelPawnColor
    LevelPiece.KNIGHT -> R.color.levelKnightColor
    LevelPiece.BISHOP -> R.color.levelBishopColor
    LevelPiece.ROOK -> R.color.levelRookColor
    LevelPiece.QUEEN -> R.color.levelQueenColor
    LevelPiece.KING -> R.color.levelKingColor
    LevelPiece.SUPERKING -> R.color.levelSuperKingColor
}
