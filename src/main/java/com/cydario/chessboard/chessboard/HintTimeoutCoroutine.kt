/*
 * Clears the check highlight after about one second, if one is shown.
 */
package com.cydario.chessboard.chessboard

import kotlinx.coroutines.delay

internal suspend fun hintTimeout(controller: ChessboardController) {
    if (controller.dialogFlow != null) {
        delay(1010)
        controller.setDialog(null)
    }
}
