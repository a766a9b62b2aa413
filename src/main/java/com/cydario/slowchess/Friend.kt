package com.cydario.slowchess

import com.cydario.utils.chess.PlayerInfo

/**
 * An entry of the live friends list: an online friend, or the "anyone" choice that the challenge
 * screen puts first.
 */
sealed class Friend {
    data object Anyone : Friend()

    data class FriendMember(val member: PlayerInfo) : Friend()

    companion object {
        /** The choice a challenge starts from before a friend is picked. */
        val defaultFriend: Friend = Anyone
    }
}
