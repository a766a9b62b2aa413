/*
 * One Function2 class backs two Compose content slots: the challenge popup of the friend list and
 * the parental gate dialog content. The constructor that runs fixes kind, and invoke switches on
 * it to cast target and callback to the types its branch needs before it calls the matching
 * composable.
 */
package com.cydario.profile.friend.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.runtime.w4_2;
import androidx.compose.runtime.y1_2;

import com.cydario.profile.friend.FriendListViewModel;
import com.cydario.upgrade.parentalgate.ParentalGateDialogKt;
import com.cydario.upgrade.parentalgate.ParentalGateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda shared by two call sites; {@code kind} selects the content that is drawn.
 */
public final class FriendComposableLambda implements Function2 {
    /**
     * The two constructors set this to 0 or 1; only 0 selects ChallengePopup.
     */
    public final int kind;
    public final Object target;
    public final Object callback;

    public FriendComposableLambda(FriendListViewModel.State target, Function0 callback, int flags) {
        this.kind = 0;
        this.target = target;
        this.callback = callback;
    }

    public FriendComposableLambda(ParentalGateViewModel parentalGateViewModel, y1_2 state) {
        this.kind = 1;
        this.target = parentalGateViewModel;
        this.callback = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                FriendListViewModel.State challengeState = (FriendListViewModel.State) this.target;
                Function0 onDismiss = (Function0) this.callback;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ChallengePopupKt.ChallengePopup(challengeState, onDismiss, composer, a3_2.a(1));
                return Unit.INSTANCE;
            // Any kind other than 0 lands here. The flags Integer is passed through and the
            // callee's result is returned, whereas case 0 returns Unit.
            default:
                return ParentalGateDialogKt.DialogContentWithState(
                    (ParentalGateViewModel) this.target, (w4_2) this.callback,
                    (Composer) obj, (Integer) obj2);
        }
    }
}
