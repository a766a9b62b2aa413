/*
 * One-argument function object switched on kind. Kind 0 passes an Integer position to
 * LessonsHomeFragment.onPositionClick. Kind 1 maps an orbit IntentContext to an updated
 * FriendProfileState, and other kinds delegate to a static helper on the receiver.
 */
package com.cydario.lessons.presentation.home;

import com.cydario.profile.friend.FriendProfileViewModel;
import com.cydario.profile.friend.FriendRepository;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class LessonsReducerFunction implements Function1 {
    public final int kind;
    public final Object receiver;

    public LessonsReducerFunction(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    /**
     * Fixes kind 1 and keeps only the RequestSent result as the receiver, whose message fills the
     * popup in invoke.
     */
    public LessonsReducerFunction(FriendProfileViewModel viewModel, FriendRepository.AddFriendResult.RequestSent requestSent) {
        this.kind = 1;
        this.receiver = requestSent;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LessonsHomeFragment.onPositionClick((LessonsHomeFragment) this.receiver, (Integer) obj);
            case 1:
                {
                    FriendRepository.AddFriendResult.RequestSent requestSent = (FriendRepository.AddFriendResult.RequestSent) this.receiver;
                    // Under Kotlin's copy$default mask, 7 marks the first three parameters as
                    // defaults, so they keep the current state's values and only the popup becomes
                    // an info message with the request's text.
                    return FriendProfileViewModel.FriendProfileState.copy$default((FriendProfileViewModel.FriendProfileState) ((IntentContext) obj).getState(), null, null, false,
                            new FriendProfileViewModel.FriendPopupMetadata.InfoMessagePopup(requestSent.getMessage()), 7);
                }
            default:
                return s0.q1_2.b((s0.q1_2) this.receiver, (a3.i_2) obj);
        }
    }
}
