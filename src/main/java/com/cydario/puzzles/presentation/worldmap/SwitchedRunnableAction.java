/*
 * No-argument action whose effect depends on kind: 0 sends OnRetryClicked to the target event
 * callback, 1 performs a back press through the target fragment's activity dispatcher, 2 stops the
 * target AnimationSwitch, and any other kind runs FriendRequestActions.perform.
 */
package com.cydario.puzzles.presentation.worldmap;

import com.cydario.slowchess.presentation.challenge.ChallengeFragment;

import friends.FriendRequestActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import animation.AnimationSwitch;

public final class SwitchedRunnableAction implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchedRunnableAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(PuzzleWorldMapViewModel.Event.OnRetryClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((ChallengeFragment) this.target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            case 2:
                ((AnimationSwitch) this.target).setRunning(false);
                return Unit.INSTANCE;
            default:
                FriendRequestActions.perform((FriendRequestActions) this.target);
                // Only this branch returns Boolean.TRUE; the others return Unit, so the result
                // type differs by kind.
                return Boolean.TRUE;
        }
    }
}
