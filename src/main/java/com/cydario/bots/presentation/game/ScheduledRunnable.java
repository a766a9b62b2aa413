/*
 * Runnable that calls BotGameFragment.showSideSelectionDialog on the held fragment each time it
 * runs.
 */
package com.cydario.bots.presentation.game;

public final class ScheduledRunnable implements Runnable {
    public final BotGameFragment fragment;

    public ScheduledRunnable(BotGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BotGameFragment.showSideSelectionDialog(this.fragment);
    }
}
