package com.dorvolio.chessboard.v2

/**
 * Whether pieces may be moved before it is their side's turn: not at all, or one premove at a time.
 */
enum class PremoveSetting {
    DISABLED,
    SINGLE_PREMOVE,
}
