/*
 * Keys each friend list item by its username, whatever its position.
 */
package com.cydario.slowchess.presentation.challenge

import com.cydario.utils.chess.PlayerInfo

class FriendIdMapper : (Int, PlayerInfo) -> String {
    override fun invoke(index: Int, friend: PlayerInfo): String {
        return friend.username
    }
}
