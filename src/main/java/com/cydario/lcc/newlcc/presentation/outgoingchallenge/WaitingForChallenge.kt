package com.cydario.lcc.newlcc.presentation.outgoingchallenge

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.composables.core.DialogState
import com.cydario.R
import com.cydario.utils.chess.PlayerInfo

/**
 * Shown while a challenge to [playerInfo] waits for an answer, with the [count] of seconds left;
 * the cancel button calls [onClick]. Only that button closes it.
 */
@Composable
fun WaitingForChallengeDialog(
    dialogState: DialogState,
    playerInfo: PlayerInfo,
    count: Int,
    onClick: () -> Unit,
) {
    OutgoingChallengeDialog(dialogState, playerInfo, pluralStringResource(R.plurals.x_s, count, count), onClick)
}
