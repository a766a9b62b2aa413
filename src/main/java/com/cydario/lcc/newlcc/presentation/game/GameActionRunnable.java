/*
 * Bundles five zero-argument callbacks in one Function0 class. The constructor stores a kind and a
 * target, and invoke casts target to the type that kind expects and runs the matching action.
 * Kinds 0 and 2 return what their static call returns, and the others return Unit.
 */
package com.cydario.lcc.newlcc.presentation.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import layout.NodeLookup;

import node.NodeHandle;

import widget.VisibilityController;

/* Callback lambda; {@code kind} selects the action that is run. */
public final class GameActionRunnable implements Function0 {
    
    /**
     * Selects the branch of invoke; any value outside 0 to 3, negatives included, falls to the
     * default branch.
     */
    public final int kind;
    
    /**
     * Its runtime type must fit kind, or the cast in invoke throws ClassCastException.
     */
    public final Object target;
    
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return LiveChessGameViewModel.initialValue((LiveChessGameViewModel) target);
            case 1:
                ((Function1) target).invoke(com.cydario.onboarding.presentation.signup.email.SelectEmailViewModel.Event.OnTermsAndConditionsClicked.INSTANCE);
                break;
            case 2:
                return com.cydario.profile.friend.FriendListFragment2.onCloseClicked((com.cydario.profile.friend.FriendListFragment2) target);
            case 3:
                ((VisibilityController) target).setVisible(false);
                break;
            default:
                // Looks the handle up through NodeLookup.find and refreshes what that returns.
                NodeLookup.find((NodeHandle) target).refresh();
                break;
        }
        return Unit.INSTANCE;
    }
    
    public GameActionRunnable(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
