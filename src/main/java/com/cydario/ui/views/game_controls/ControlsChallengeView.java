/*
 * Gives the daily control bar a different label for each of the two action buttons, and keeps the
 * same buttons, order, styles and click handling.
 */
package com.cydario.ui.views.game_controls;

import android.content.Context;
import android.util.AttributeSet;

import com.cydario.R;

public class ControlsChallengeView extends ControlsDailyView {

    public ControlsChallengeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlsChallengeView(Context context) {
        super(context);
    }

    @Override
    protected void addButtons() {
        // The left, middle and right styles group the four control buttons into one row; the
        // action buttons reuse the left style and style 3.
        addControlButton(ButtonIds.OPTIONS, styles[LEFT]);
        addControlButton(ButtonIds.ANALYSIS, styles[1]);
        addControlButton(ButtonIds.BACK, styles[1]);
        addControlButton(ButtonIds.FORWARD, styles[RIGHT]);
        addActionButton(ButtonIds.CLOSE, R.string.c4, styles[LEFT]);
        addActionButton(ButtonIds.MAKE_MOVE, R.string.L, styles[3]);
    }
}
