/*
 * Click listener switched by kind. Kind 0 calls onUndoClicked on a BotGameFragment target, and
 * every other kind calls VideoDetailsActivity.onShareClick. The target must therefore be of the
 * type its kind expects.
 */
package com.cydario.bots.presentation.game;

import android.view.View;

import com.cydario.video.presentation.details.VideoDetailsActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BotGameFragment fragment = (BotGameFragment) this.target;
                BotGameFragment.onUndoClicked(fragment);
                return;
            default:
                VideoDetailsActivity activity = (VideoDetailsActivity) this.target;
                VideoDetailsActivity.onShareClick(activity);
        }
    }
}
