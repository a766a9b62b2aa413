/*
 * Two row holders for the bot list, one wrapping a bot item layout and one a header. Being sealed,
 * the list can branch on them exhaustively.
 */
package com.cydario.bots.presentation.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydario.bots.databinding.BotsSelectionBotItemBinding
import com.cydario.bots.databinding.BotsSelectionHeaderItemBinding
import com.cydario.bots.model.Bot

sealed class BotViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    class BotItemViewHolder(val binding: BotsSelectionBotItemBinding) :
        BotViewHolder(binding.root) {

        /**
         * Reassignable per row, and it starts as Bot.QWERTY.
         */
        var bot: Bot = Bot.QWERTY
    }

    class BotStatsViewHolder(val binding: BotsSelectionHeaderItemBinding) :
        BotViewHolder(binding.root)
}
