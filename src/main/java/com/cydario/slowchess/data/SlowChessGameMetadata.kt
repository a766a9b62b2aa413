/*
 * Groups the values that describe one slow chess board as an immutable data class, with structural
 * equality and copy for producing updated snapshots.
 */
package com.cydario.slowchess.data

import com.dorvolio.chessboard.v2.ChessBoardState
import com.dorvolio.chessboard.variants.GenericVariant
import com.dorvolio.chessboard.vm.movesinput.SideFilter
import com.cydario.chessboard.feedback.OverboardFeedbackList
import com.cydario.chessboard.player.GamePlayerInfo
import com.cydario.utils.worldtheme.ThemedBackground

internal data class SlowChessGameMetadata(
    val initialPosition: GenericVariant<*>,
    val state: ChessBoardState,
    val chessboardEnabled: Boolean,
    val side: SideFilter,
    val isBoardFlipped: Boolean,
    val opponentGameInfo: GamePlayerInfo,
    val playerGameInfo: GamePlayerInfo,
    val soundsEnabled: Boolean,
    val feedbackMetadata: Map<Int, OverboardFeedbackList>,
    val worldBackground: ThemedBackground?,
)
