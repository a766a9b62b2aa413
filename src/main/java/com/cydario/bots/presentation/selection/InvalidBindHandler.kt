/*
 * Throws IllegalArgumentException naming the holder and item when the adapter gets a mismatched
 * pair; returning Nothing lets it serve as a when branch.
 */
package com.cydario.bots.presentation.selection

import com.cydario.bots.model.BotListItem

internal object InvalidBindHandler : (BotViewHolder, BotListItem) -> Nothing {

    override fun invoke(viewHolder: BotViewHolder, item: BotListItem): Nothing {
        throw IllegalArgumentException("Can't bind a ViewHolder $viewHolder with item $item")
    }
}
