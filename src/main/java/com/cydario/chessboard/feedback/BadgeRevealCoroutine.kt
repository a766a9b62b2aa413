/*
 * Waits half a second, then passes KeyFrame.BADGE to the receiver's i.
 */
package com.cydario.chessboard.feedback

import kotlinx.coroutines.delay
import q.b1_2

suspend fun b1_2<KeyFrame>.revealBadge() {
    delay(500L)
    i(KeyFrame.BADGE)
}
