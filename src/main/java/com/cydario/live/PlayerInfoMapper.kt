/*
 * Builds a PlayerInfo from a live User. It uses the factory for the avatar and an empty title when
 * the user has none. Rating is the Blitz value, or 0 if missing. Gold is true only for a present,
 * premium membership.
 */
package com.cydario.live

import com.dorvolio.live.client.user.User
import com.dorvolio.live.common.game.GameVariant
import com.cydario.utils.chess.AvatarSourceFactory
import com.cydario.utils.chess.PlayerInfo

class PlayerInfoMapper(
    private val avatarMapper: AvatarSourceFactory,
) {

    fun toPlayerInfo(player: User): PlayerInfo =
        PlayerInfo(
            username = player.username,
            avatar = avatarMapper.createAvatarSource(player.avatarUrl),
            chessTitle = player.chessTitle?.name ?: "",
            rating = player.ratings[GameVariant.Blitz] ?: 0,
            onlineIndicator = player.status.toPresence(),
            isGold = player.membershipLevel?.isPremium() ?: false,
        )
}
