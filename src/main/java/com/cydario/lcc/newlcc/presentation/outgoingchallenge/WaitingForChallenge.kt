package com.cydario.lcc.newlcc.presentation.outgoingchallenge

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.ui.ChallengeActions
import app.ui.Dialog
import app.ui.DialogPanel
import app.ui.DialogProperties
import app.ui.Scrim
import com.cydario.R
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils_ui.compose.component.PrimaryButton
import com.cydario.utils_ui.compose.theme.BoardColors

/**
 * Shown while a challenge to [playerInfo] waits for an answer, with the [count] of seconds left;
 * the cancel button calls [onClick]. Only that button closes it.
 */
@Composable
fun WaitingForChallengeDialog(
    dialogState: ChallengeActions,
    playerInfo: PlayerInfo,
    count: Int,
    onClick: () -> Unit,
) {
    Dialog(dialogState, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Scrim()
        DialogPanel {
            ChallengeCard {
                ChallengedPlayer(playerInfo)
                Text(text = pluralStringResource(R.plurals.x_s, count, count), color = BoardColors.primaryText)
                PrimaryButton(text = stringResource(R.string.cancel), onClick = onClick)
            }
        }
    }
}
