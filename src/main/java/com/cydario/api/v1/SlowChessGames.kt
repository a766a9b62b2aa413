/*
 * Counts the games whose player data says it is the user's turn; an empty list gives zero.
 */
package com.cydario.api.v1

import com.cydario.api.model.SlowChessGameItem

fun List<SlowChessGameItem>.countMyTurnGames(): Int {
    if (this.isEmpty()) {
        return 0
    }
    var count = 0
    this.map {
        if (it.playerData.isUsersTurn) {
            count += 1
        }
    }
    return count
}
