/*
 * A Function0 whose behaviour is fixed by an integer id set at construction. The required type of
 * target depends on that id: for 0 it must be a SideSelectionDialogFragment, and for any other id
 * it must be a Function1.
 */
package com.cydario.chessboard.player;

import com.cydario.mygames.presentation.MyGamesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Action 0 selects black in the side selection dialog; any other action sends a retry event.
public final class SideSelectionActionLambda implements Function0 {
    public final int actionId;
    public final Object target;

    public SideSelectionActionLambda(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // Returns whatever selectBlack returns. The cast throws ClassCastException if
                // target is not a SideSelectionDialogFragment.
                return SideSelectionDialogFragment.selectBlack((SideSelectionDialogFragment) this.target);
            default:
                ((Function1) this.target).invoke(MyGamesViewModel.MyGamesEvent.OnRetry.INSTANCE);
                // This branch returns Unit whatever the Function1 returned.
                return Unit.INSTANCE;
        }
    }
}
