package com.cydario.lcc.newlcc.presentation.outgoingchallenge

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.composables.core.DialogState
import com.composables.core.Dialog
import com.composables.core.DialogPanel
import com.composables.core.DialogProperties
import com.composables.core.Scrim
import com.cydario.R
import com.cydario.utils.chess.PlayerInfo
import com.cydario.utils_ui.compose.AvatarImage
import com.cydario.utils_ui.compose.component.PrimaryButton
import com.cydario.utils_ui.compose.theme.BoardColors

/**
 * Shown while a challenge or seek goes out: the opponent, [text] about the search, and a cancel
 * button that calls [onClick]. Only that button closes it.
 */
@Composable
fun OutgoingChallengeDialog(
    dialogState: DialogState,
    playerInfo: PlayerInfo,
    text: String,
    onClick: () -> Unit,
) {
    Dialog(dialogState, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Scrim()
        DialogPanel {
            ChallengeCard {
                ChallengedPlayer(playerInfo)
                Text(text = text, color = BoardColors.primaryText)
                PrimaryButton(text = stringResource(R.string.cancel), onClick = onClick)
            }
        }
    }
}

/** The challenged player: avatar, name, and rating when it is shown. */
@Composable
internal fun ColumnScope.ChallengedPlayer(playerInfo: PlayerInfo) {
    AvatarImage(modifier = null, avatar = playerInfo.avatar, size = 64.dp, cornerRadius = 8.dp)
    Text(text = playerInfo.username, color = BoardColors.primaryText)
    if (playerInfo.ratingVisible) {
        Text(text = stringResource(R.string.rating_with_arg, playerInfo.rating), color = BoardColors.primaryText)
    }
}
