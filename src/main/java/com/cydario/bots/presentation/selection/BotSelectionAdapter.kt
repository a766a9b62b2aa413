/*
 * Shows a list of header rows and bot rows with stable ids, and highlights the selected bot. The
 * list and the selected index are held in delegated properties. For each position, getItemViewType
 * picks a row kind, onCreateViewHolder inflates the matching holder and onBindViewHolder fills it
 * from the item. A click on a bot row passes that bot to the callback given by the owner.
 */
package com.cydario.bots.presentation.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.cydario.R
import com.cydario.bots.databinding.BotsSelectionBotItemBinding
import com.cydario.bots.databinding.BotsSelectionHeaderItemBinding
import com.cydario.bots.model.Bot
import com.cydario.bots.model.BotListItem
import com.cydario.utils.notifyingIntDelegate
import com.cydario.utils.observableById
import com.cydario.utils.identityHash

internal class BotSelectionAdapter(
    private val onBotClickListener: (Bot) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Stable ids must be on before the adapter is attached, so getItemId is used; it and the
        // bots delegate share stableIdForItem so their ids agree.
        setHasStableIds(true)
    }

    var bots: List<BotListItem> by observableById(
        initialValue = emptyList(),
        getId = ::stableIdForItem,
    )

    var selectedIndex: Int by notifyingIntDelegate()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View types 0 and 1 must match getItemViewType; any other value throws here.
            0 -> BotViewHolder.BotStatsViewHolder(
                binding = BotsSelectionHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent),
            )
            1 -> BotViewHolder.BotItemViewHolder(
                binding = BotsSelectionBotItemBinding.inflate(LayoutInflater.from(parent.context), parent),
            )
            else -> throw IllegalArgumentException("Can't create a ViewHolder from viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BotViewHolder
        // A mismatch between item kind and holder type reaches InvalidBindHandler, which throws
        // instead of binding.
        bots[position].let { item ->
            when (item) {
                is BotListItem.BotListHeader -> {
                    when (viewHolder) {
                        is BotViewHolder.BotStatsViewHolder -> {
                            viewHolder.binding.header.text = item.title.resolve(viewHolder.binding.root.context)
                        }
                        else -> InvalidBindHandler(viewHolder, item)
                    }
                }
                is BotListItem.BotSelection -> {
                    when (viewHolder) {
                        is BotViewHolder.BotItemViewHolder -> {
                            viewHolder.apply {
                                // The holder keeps the bot so the click listener below reads the
                                // bot bound now, not the one captured on an earlier bind.
                                bot = item.bot
                                binding.root.apply {
                                    // Only the row whose current adapter position equals
                                    // selectedIndex gets the highlight; for example, selectedIndex
                                    // 3 highlights position 3 only, and resource 0 clears any
                                    // background left from reuse.
                                    setBackgroundResource(if (selectedIndex == viewHolder.bindingAdapterPosition) R.drawable.bots_selection_item_background else 0)
                                }
                                binding.icon.apply {
                                    // An iconRes of 0 hides the icon view.
                                    isGone = item.iconRes == 0
                                    setImageResource(item.iconRes)
                                }
                                // Unavailable bots are dimmed to 60% opacity rather than hidden.
                                binding.avatar.alpha = if (item.isAvailable) 1f else 0.6f
                                binding.root.setOnClickListener { onBotClickListener(bot) }

                                binding.avatar.setImageResource(item.visuals.botAvatarWithBackgroundRes)
                            }
                        }
                        else -> InvalidBindHandler(viewHolder, item)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = bots.count()

    /**
     * Must return the same id that the bots delegate computes for the same item.
     */
    override fun getItemId(position: Int): Long = stableIdForItem(bots[position])

    private fun stableIdForItem(item: BotListItem): Long {
        return when (item) {
            is BotListItem.BotListHeader -> {
                item.title.identityHash()
            }
            is BotListItem.BotSelection -> {
                // The id changes when availability or the defeated star changes, so the item is treated
                // as a new entry. Boolean hashes are 1231 for true and 1237 for false, so turning
                // isAvailable from false to true lowers the id by 6.
                item.botItem.code.hashCode().toLong() + item.isAvailable.hashCode() + item.botItem.isDefeated.hashCode()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over both item kinds, so every item maps to 0 or 1.
        return when (bots[position]) {
            is BotListItem.BotListHeader -> 0
            is BotListItem.BotSelection -> 1
        }
    }
}
