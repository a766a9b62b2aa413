/*
 * Repositions the chess board view inside the game fragment's constraint layout when run. It uses
 * the root view's current width and height to choose between placing the board beside the back
 * button or below it.
 */
package com.cydario.bots.presentation.game;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.cydario.R;
import com.cydario.bots.databinding.BotsFragmentBinding;

public final class ChessBoardLayoutRunnable implements Runnable {
    final BotsFragmentBinding binding;
    final BotGameFragment fragment;

    public ChessBoardLayoutRunnable(ConstraintLayout layout, BotsFragmentBinding binding, BotGameFragment fragment) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void run() {
        BotsFragmentBinding binding = this.binding;
        // Width and height are read when the runnable runs, so it has to run after the root has
        // been laid out; before layout both are zero.
        boolean isLandscapeLayout = BotGameFragment.isLandscapeLayout(this.fragment, binding.getRoot().getWidth(), binding.getRoot().getHeight());
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning the current constraints first keeps every other view as it is. Only the board's
        // top and start edges are reconnected, and the result is applied back to the same root.
        constraintSet.clone(BotGameFragment.getBindingOf(this.fragment).getRoot());
        // Wide layouts put the board beside the back button, others below it.
        if (isLandscapeLayout) {
            // ConstraintSet side constants: 3 is TOP, 4 BOTTOM, 6 START, 7 END, and 0 is the
            // parent id. Here the board's top meets the parent's top and its start meets the back
            // button's end.
            constraintSet.connect(R.id.chessBoardView, 3, 0, 3);
            constraintSet.connect(R.id.chessBoardView, 6, R.id.back, 7);
        } else {
            // In the stacked case the board's top sits under the back button's bottom and its
            // start lines up with the parent's start.
            constraintSet.connect(R.id.chessBoardView, 3, R.id.back, 4);
            constraintSet.connect(R.id.chessBoardView, 6, 0, 6);
        }
        constraintSet.applyTo(BotGameFragment.getBindingOf(this.fragment).getRoot());
    }
}
