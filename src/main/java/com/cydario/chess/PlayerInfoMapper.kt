package com.cydario.chess

import com.dorvolio.live.client.game.GameSeek
import com.cydario.slowchess.Friend
import com.cydario.utils.chess.AvatarSource
import com.cydario.utils.chess.AvatarSourceFactory
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.MembershipLevel
import com.cydario.utils.user.UserAndRatings
import com.cydario.utils.user.UserItem

class PlayerInfoMapper(private val avatarMapper: AvatarSourceFactory) {

    fun toPlayerInfo(player: UserItem) = PlayerInfo(
        username = player.username,
        avatar = avatarMapper.createAvatarSource(player.avatar.url),
        chessTitle = player.chessTitle?.code.orEmpty(),
        isGold = player.membershipLevel == MembershipLevel.GOLD,
    )

    /**
     * Only this mapping sets a rating and makes it visible; the others keep PlayerInfo's defaults
     * for both.
     */
    fun fromUserAndRatings(player: UserAndRatings) =
        toPlayerInfo(player.user).copy(
            rating = player.ratings.slowChess,
            ratingVisible = true,
        )

    /**
     * Here the avatar source is built from the stored avatar URL.
     */
    fun fromStorage(storage: UserProfile) = PlayerInfo(
        username = storage.username,
        avatar = avatarMapper.createAvatarSource(storage.userAvatarUrl),
        chessTitle = storage.chessTitle.orEmpty(),
        isGold = storage.membershipLevel == MembershipLevel.GOLD,
    )

    /**
     * For when only a name is known: default avatar and no title or gold flag set here.
     */
    fun fromUsername(username: String) = PlayerInfo(username = username, avatar = AvatarSource.Default)

    /** A friend's details; "anyone" has no name and the default avatar. */
    fun fromFriend(friend: Friend) = when (friend) {
        Friend.Anyone -> fromUsername("")
        is Friend.FriendMember -> friend.member
    }

    /** The sender of a challenge: the friend's details when the sender is a friend, else its name. */
    fun map(challenge: GameSeek, friend: Friend?) =
        if (friend != null) fromFriend(friend) else fromUsername(challenge.from.username)
}
