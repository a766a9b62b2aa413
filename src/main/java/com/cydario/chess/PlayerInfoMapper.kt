package com.cydario.chess

import com.cydario.utils.chess.AvatarSource
import com.cydario.utils.chess.AvatarSourceFactory
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.UserAndRatings
import com.cydario.utils.user.UserItem

class PlayerInfoMapper(private val avatarMapper: AvatarSourceFactory) {

    fun toPlayerInfo(player: UserItem) = PlayerInfo(
        userName = player.username,
        avatarSource = avatarMapper.createAvatarSource(player.avatar.url),
        title = player.chessTitle?.code.orEmpty(),
        isGold = player.membershipLevel.isGold,
    )

    /**
     * Only this mapping sets a rating and makes it visible; the others keep PlayerInfo's defaults
     * for both.
     */
    fun fromUserAndRatings(player: UserAndRatings) =
        toPlayerInfo(player.user).copy(
            rating = player.ratings.getRating(),
            ratingVisible = true,
        )

    /**
     * Here the avatar source is built from the stored email, not an avatar URL, and only this
     * mapping carries coins.
     */
    fun fromStorage(storage: UserProfile) = PlayerInfo(
        userName = storage.username,
        avatarSource = avatarMapper.createAvatarSource(storage.userAvatarUrl),
        title = storage.chessTitle.orEmpty(),
        coins = storage.coins,
        isGold = storage.membershipLevel.isGold,
    )

    /**
     * For when only a name is known: default avatar and no title or gold flag set here.
     */
    fun fromUsername(username: String) = PlayerInfo(userName = username, avatarSource = AvatarSource.Default)
}
