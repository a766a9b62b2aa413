/*
 * Grid span rule for the bot list that asks the fragment's adapter for each position's view type,
 * so the adapter must be available whenever the grid lays out.
 */
package com.cydario.bots.presentation.selection;

import androidx.recyclerview.widget.GridLayoutManager;

public final class BotsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BotSelectionFragment fragment;
    final GridLayoutManager layoutManager;

    BotsSpanSizeLookup(BotSelectionFragment fragment, GridLayoutManager gridLayoutManager) {
        this.fragment = fragment;
        this.layoutManager = gridLayoutManager;
        // Clears any cached span indexes so that positions are measured with this rule from the
        // start.
        invalidateSpanIndexCache();
    }

    // Items of view type 0 take the full row, all others a single span.
    @Override
    public final int getSpanSize(int position) {
        // Example: with a span count of 3, a type 0 item returns 3 and a type 2 item returns 1.
        return (this.fragment.getBotsAdapter().getItemViewType(position) != 0 ? 1 : 0) != 0 ? 1 : this.layoutManager.getSpanCount();
    }
}
