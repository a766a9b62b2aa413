/*
 * Function1 whose mode is set by the constructor used. The view-model constructor gives kind 0,
 * which maps an IntentContext to a copy of the current FriendProfileState carrying a
 * RemoveFriendQuestionPopup. The no-argument constructor gives kind 1, which takes a List and
 * returns Unit.a.
 */
package com.cydario.profile.friend;

import com.cydario.profile.friend.FriendProfileViewModel.FriendPopupMetadata;
import com.cydario.profile.friend.FriendProfileViewModel.FriendProfileState;
import com.cydario.utils_ui.StringResource;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.orbitmvi.orbit.syntax.IntentContext;

public final class FriendRemoveDialogReducer implements Function1 {
    public final int kind;

    public FriendRemoveDialogReducer() {
        this.kind = 1;
    }

    /**
     * The view model argument is not kept; kind alone decides what invoke does.
     */
    public FriendRemoveDialogReducer(FriendProfileViewModel friendProfileViewModel) {
        this.kind = 0;

    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        switch (this.kind) {
            case 0:
                IntentContext intentContext = (IntentContext) obj;
                // The popup text is the are_you_sure_remove_friend_q resource with the friend's
                // username as its only format argument.
                obj2 = FriendProfileState.copy$default((FriendProfileState) intentContext.getState(), null, null, false, new FriendPopupMetadata.RemoveFriendQuestionPopup(StringResource.Companion.ofIdWithArgs(new Object[]{((FriendProfileState) intentContext.getState()).getFriend().getPlayerInfo().getUsername()}, com.cydario.R.string.are_you_sure_remove_friend_q)), 7);
                break;
            default:
                // Only the cast runs; a non-null argument that is not a List throws
                // ClassCastException.
                List list = (List) obj;
                obj2 = Unit.a;
                break;
        }
        return obj2;
    }
}
