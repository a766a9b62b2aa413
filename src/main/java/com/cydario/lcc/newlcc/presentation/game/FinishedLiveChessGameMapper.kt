/*
 * Turns a finished-game API item into a FinishedLiveChessGame. The player is built from stored app
 * data with this game's rating laid over it, while the opponent comes from their user record when
 * present and otherwise from their name alone. Missing numbers fall back to zero and missing moves
 * to an empty string.
 */
package com.cydario.lcc.newlcc.presentation.game

import com.dorvolio.entities.Color2
import com.cydario.api.model.ColorItem
import com.cydario.api.model.FinishedGameItem
import com.cydario.api.model.toGameResult
import com.cydario.chess.PlayerInfoMapper
import com.cydario.statics.AppData

class FinishedLiveChessGameMapper(
    private val appData: AppData,
    private val playerInfoMapper: PlayerInfoMapper,
) {

    fun toFinishedLiveChessGame(game: FinishedGameItem): FinishedLiveChessGame = with(game) {
        // A rating of 0, including the fallback for missing data, also hides the rating in the
        // player info.
        val rating = humanGameInfo?.rating ?: 0
        // Integer division, so a time control of 180 gives 3 minutes, 90 gives 1 and a missing
        // value gives 0.
        val baseTimeInMinutes = (humanGameInfo?.timeControl ?: 0) / 60

        FinishedLiveChessGame(
            gameId = numericId ?: 0L,
            analysisSourceId = id,
            baseTimeInMinutes = baseTimeInMinutes,
            latestPositionTcn = moves ?: "",
            result = toGameResult(),
            playerColor = when (playerColor) {
                ColorItem.WHITE -> Color2.WHITE
                ColorItem.BLACK -> Color2.BLACK
            },
            ratingChange = ratingChange ?: 0,
            playerInfo = playerInfoMapper.fromStorage(appData).copy(
                rating = rating,
                ratingVisible = rating > 0,
            ),
            opponentInfo = opponent.let {
                val user = it.user
                val opponentInfo = if (user != null) {
                    playerInfoMapper.toPlayerInfo(user)
                } else {
                    playerInfoMapper.fromUsername(it.name ?: "")
                }
                opponentInfo.copy(
                    rating = it.rating,
                    ratingVisible = it.rating > 0,
                )
            },
        )
    }
}
