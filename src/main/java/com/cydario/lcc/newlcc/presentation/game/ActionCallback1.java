/*
 * A no-argument callback whose action is picked by kind: 0 sends DismissConnectionPrompt to a
 * Function1 target and returns Unit, 1 runs the lesson retry handler, and any other value runs the
 * haptics capability check.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.lessons.presentation.test.complete.LessonCompleteFragment;
import com.cydario.utils.haptics.VibratorHapticsPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback1 implements Function0 {
    public final int kind;
    public final Object target;

    public ActionCallback1(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // target must fit the kind, a Function1 for 0, a LessonCompleteFragment for 1, a
        // VibratorHapticsPlayer otherwise, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(LiveChessGameViewModel.Event.DismissConnectionPrompt.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                return LessonCompleteFragment.onRetry((LessonCompleteFragment) this.target);
            default:
                return VibratorHapticsPlayer.detectCapability((VibratorHapticsPlayer) this.target);
        }
    }
}
