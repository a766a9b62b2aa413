/*
 * Sealed row types for a bot list: either a header with a title, or a selectable bot with its
 * visuals, icon and availability.
 */
package com.cydario.bots.model

import androidx.annotation.DrawableRes
import com.cydario.utils_ui.StringResource

sealed class BotListItem {
    data class BotListHeader(
        val title: StringResource,
    ) : BotListItem()

    data class BotSelection(
        val bot: Bot,
        val botItem: BotItem,
        val isAvailable: Boolean,
        val visuals: BotVisuals,
        @DrawableRes val iconRes: Int,
    ) : BotListItem()
}
