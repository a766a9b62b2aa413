/*
 * Drives the control bar of a daily game. Four control buttons (options, analysis, back, forward)
 * swap places with close and make-move while a move waits to be submitted. Clicks go to the board
 * face given through setBoardViewFace. While make-move shows, two handler tasks make it blink:
 * after 5000ms it takes the left style, and 400ms later it gets style 3 back and the next blink is
 * queued. The loop ends only when showSubmitButtons(false) removes both tasks.
 */
package com.cydario.ui.views.game_controls;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cydario.R;
import com.cydario.ui.interfaces.boards.BoardViewNetworkFace;
import com.cydario.widgets.RoboButton;

public class ControlsDailyView extends ControlsBaseView {

    private static final long BLINK_DELAY = 5000;
    private static final long UNBLINK_DELAY = 400;

    /**
     * Set by showAnalysis; it gates the analysis button in both the enable and show paths.
     */
    private boolean showAnalysis;
    private BoardViewNetworkFace boardViewFace;

    public ControlsDailyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlsDailyView(Context context) {
        super(context);
    }

    /**
     * Removing any pending unblink first keeps only one in the queue, so the flash always lasts
     * 400ms.
     */
    private Runnable blinkSubmitButton = new Runnable() {
        @Override
        public void run() {
            RoboButton submitBtn = (RoboButton) findViewById(getButtonId(ButtonIds.MAKE_MOVE));
            submitBtn.setDrawableStyle(styles[LEFT]);
            handler.removeCallbacks(unBlinkSubmitButton);
            handler.postDelayed(unBlinkSubmitButton,UNBLINK_DELAY);
        }
    };

    private Runnable unBlinkSubmitButton = () -> {
        resetSubmitButtonStyle();
    };

    /**
     * Queues the next blink, which closes the loop into a 5400ms cycle (5000 wait plus 400 flash).
     */
    private void resetSubmitButtonStyle() {
        RoboButton submitBtn = (RoboButton) findViewById(getButtonId(ButtonIds.MAKE_MOVE));
        submitBtn.setDrawableStyle(styles[3]);
        blinkSubmitBtn();
    }

    private void blinkSubmitBtn() {
        // Removing first means repeated calls reset the 5s wait and never stack blinks.
        handler.removeCallbacks(blinkSubmitButton);
        handler.postDelayed(blinkSubmitButton, BLINK_DELAY);
    }

    private void hideSubmitButtonsDelayed() {
       if(getContext()==null) return;
        showSubmitButtons(false);
    }

    @Override
    protected void addButtons() {
        addControlButton(ButtonIds.OPTIONS, styles[LEFT]);
        addControlButton(ButtonIds.ANALYSIS, styles[1]);
        addControlButton(ButtonIds.BACK, styles[1]);
        addControlButton(ButtonIds.FORWARD, styles[RIGHT]);
        addActionButton(ButtonIds.CLOSE, R.string.t1, styles[LEFT]);
        addActionButton(ButtonIds.MAKE_MOVE, R.string.Tj, styles[3]);
    }

    public void enableGameControls(boolean enabled) {
        enableGameButton(ButtonIds.OPTIONS, enabled);
        // Analysis is enabled only if controls are enabled and analysis was turned on, e.g.
        // enabled=true with showAnalysis=false leaves it disabled.
        enableGameButton(ButtonIds.ANALYSIS, enabled && showAnalysis);
        enableGameButton(ButtonIds.BACK, enabled);
        enableGameButton(ButtonIds.FORWARD, enabled);
    }

    public void hideAcceptButton() {
        showGameButton(ButtonIds.MAKE_MOVE, false);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        LayoutTransition layoutTransition = new LayoutTransition();
        setLayoutTransition(layoutTransition);
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
    }

    @Override
    public void onClick(View view) {
        // While blocked, every click is dropped, even ones the base class would handle.
        if (blocked)
            return;
        if (view.getId() == getButtonId(PanelButtonBaseView.ButtonIds.ANALYSIS)) {
            boardViewFace.openAnalysis();
        } else if (view.getId() == getButtonId(PanelButtonBaseView.ButtonIds.CLOSE)) {
            boardViewFace.cancelMove();
        } else if (view.getId() == getButtonId(PanelButtonBaseView.ButtonIds.MAKE_MOVE)) {
            boardViewFace.playMove();
        } else if (view.getId() == getButtonId(PanelButtonBaseView.ButtonIds.BACK)) {
            boardViewFace.moveBack();
        } else if (view.getId() == getButtonId(PanelButtonBaseView.ButtonIds.FORWARD)) {
            boardViewFace.moveForward();
        } else {
            // Ids not matched above, such as options, fall to the base class.
            super.onClick(view);
        }
    }

    public void setBoardViewFace(BoardViewNetworkFace boardViewFace) {
        super.setBoardViewFace(boardViewFace);
        // Kept as the network face type so the move calls above work; the base class gets the same
        // object too.
        this.boardViewFace = boardViewFace;
    }

    public void showAnalysis(boolean show) {
        showAnalysis = show;
        showGameButton(ButtonIds.ANALYSIS, showAnalysis);
    }

    /**
     * With showDone, close is hidden, make-move takes style 1, and 1500ms later the normal
     * controls return and blinking stops.
     */
    public void showDoneButton(boolean showDone) {
        if (showDone) {
            showGameButton(ButtonIds.CLOSE, false);
            ((RoboButton) getViewById(ButtonIds.MAKE_MOVE)).setDrawableStyle(styles[1]);
            handler.postDelayed(() -> hideSubmitButtonsDelayed(),1500);
        } else {
            showSubmitButtons(false);
        }
    }

    public void showSubmitButtons(boolean submit) {
        showGameButton(ButtonIds.OPTIONS, !submit);
        showGameButton(ButtonIds.ANALYSIS, !submit && showAnalysis);
        showGameButton(ButtonIds.BACK, !submit);
        showGameButton(ButtonIds.FORWARD, !submit);

        showGameButton(ButtonIds.CLOSE, submit);
        if (submit) {
            // The blink loop starts from style 3.
            RoboButton submitBtn = (RoboButton) getViewById(ButtonIds.MAKE_MOVE);
            submitBtn.setDrawableStyle(styles[3]);
            blinkSubmitBtn();
        }
        showGameButton(ButtonIds.MAKE_MOVE, submit);

        // Both tasks are removed so a pending blink or unblink cannot restyle a hidden button.
        if (!submit) {
            handler.removeCallbacks(blinkSubmitButton);
            handler.removeCallbacks(unBlinkSubmitButton);
        }
    }
}
