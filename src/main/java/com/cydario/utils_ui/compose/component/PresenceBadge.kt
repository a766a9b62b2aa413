package com.cydario.utils_ui.compose.component

import androidx.compose.ui.graphics.Color
import com.cydario.utils.chess.PresenceStatus
import com.cydario.utils_ui.compose.theme.Palette

/** The colour of the presence badge on a player's card: green online, orange busy, none otherwise. */
fun badgeColorFor(status: PresenceStatus): Color? = when (status) {
    PresenceStatus.ONLINE -> Palette.colorH
    PresenceStatus.BUSY -> Palette.colorT
    PresenceStatus.NONE -> null
}
