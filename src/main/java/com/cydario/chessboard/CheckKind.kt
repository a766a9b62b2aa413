package com.cydario.chessboard

/**
 * Why a king square is tinted: a check the last move gave, or a move refused because it leaves the
 * king in check.
 */
enum class CheckKind {
    NEW_CHECK,
    ILLEGAL_MOVE_CAUSE_OF_CHECK,
}
