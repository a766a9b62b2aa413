/*
 * Compares the parity of fileDistance plus rankDistance for both squares; equal parity gives true.
 */
package com.cydario.lessons.model

import com.dorvolio.chessboard.Square

internal fun Square.isSameSquareColor(square: Square): Boolean {
    return (fileDistance(false) + rankDistance(false)) % 2 ==
        (square.fileDistance(false) + square.rankDistance(false)) % 2
}
