/*
 * Zero-argument callback that acts by kind. Kind 0 sends the Lesson game action and kind 1 sends
 * the learn-to-play popup-closed event to a Function1 target, both returning Unit. Any other kind
 * returns the result of BotSelectionFragment.onBotInfoClicked on target.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.bots.presentation.selection.BotSelectionFragment;
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Callback lambda; {@code kind} selects the action that is run. */
public final class GameLessonAction implements Function0 {
    
    public final int kind;
    
    /**
     * Its type must follow kind: a Function1 for 0 or 1 and a BotSelectionFragment otherwise.
     */
    public final Object target;
    
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke(LiveChessGameViewModel.GameAction.Lesson.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((Function1) target).invoke(LearnToPlayViewModel.Event.OnPopupClosed.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Values below 0 also land here, so target must then be a BotSelectionFragment.
                return BotSelectionFragment.onBotInfoClicked((BotSelectionFragment) target);
        }
    }
    
    public GameLessonAction(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
