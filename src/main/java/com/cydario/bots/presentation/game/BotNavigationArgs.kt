/*
 * Writes the chosen bot and navigation mode into a navigation `Bundle` under the keys "bot" and
 * "navigationMode", which `BotsGameSupplier` later reads back by the same "bot" key.
 */
package com.cydario.bots.presentation.game

import android.os.Bundle
import com.cydario.bots.model.Bot
import com.cydario.bots.navigation.BotGameNavigationMode

class BotNavigationArgs(val bot: Bot, val navigationMode: BotGameNavigationMode) : (Bundle) -> Unit {
    override fun invoke(args: Bundle) {
        args.putParcelable("bot", bot)
        args.putParcelable("navigationMode", navigationMode)
    }
}
