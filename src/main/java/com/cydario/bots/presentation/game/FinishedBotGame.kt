/*
 * A Parcelable record of a finished bot game, holding its id, bot, player color, latest position
 * string and result.
 */
package com.cydario.bots.presentation.game

import android.os.Parcelable
import com.dorvolio.entities.Color2
import com.cydario.bots.model.Bot
import com.cydario.utils.chess.GameResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinishedBotGame(
    val gameId: String,
    val bot: Bot,
    val playerColor: Color2,
    val latestPositionTcn: String,
    val result: GameResult,
) : Parcelable
