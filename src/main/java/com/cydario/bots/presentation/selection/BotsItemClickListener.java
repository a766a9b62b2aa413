/*
 * Click listener tied to one bot list row. On click it reports that row's view holder to its
 * adapter through the static notifyBotClicked, without using the clicked view.
 */
package com.cydario.bots.presentation.selection;

import android.view.View;

public final class BotsItemClickListener implements View.OnClickListener {
    public final BotSelectionAdapter adapter;
    public final BotViewHolder.BotItemViewHolder item;

    public BotsItemClickListener(BotSelectionAdapter adapter, BotViewHolder.BotItemViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BotSelectionAdapter.notifyBotClicked(this.adapter, this.item);
    }
}
