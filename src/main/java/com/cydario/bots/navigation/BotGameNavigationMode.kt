package com.cydario.bots.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a bot game was opened from; passed to the game screen under "navigationMode". */
@Parcelize
enum class BotGameNavigationMode : Parcelable {
    BOT_SELECTION,
    GAME_HISTORY,
    ONBOARDING,
}
