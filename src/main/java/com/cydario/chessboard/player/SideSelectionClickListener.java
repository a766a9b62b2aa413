/*
 * A click listener that passes each click to MoveHistoryAdapter.dispatchClick, together with the
 * MoveViewHolder captured at construction.
 */
package com.cydario.chessboard.player;

import android.view.View;

public final class SideSelectionClickListener implements View.OnClickListener {
    public final MoveHistoryAdapter presenter;
    public final MoveViewHolder side;

    public SideSelectionClickListener(MoveHistoryAdapter moveHistoryAdapter, MoveViewHolder moveViewHolder) {
        this.presenter = moveHistoryAdapter;
        this.side = moveViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked View is ignored; only the two captured objects are passed on.
        MoveHistoryAdapter.dispatchClick(this.presenter, this.side);
    }
}
