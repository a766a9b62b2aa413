/*
 * Reducer run in an orbit IntentContext that copies the current FriendProfileState twice. The
 * inner copy replaces its friend with a FriendData copy built with true as its second argument.
 * The outer copy adds an InfoMessagePopup carrying the friend_added string resource.
 */
package com.cydario.profile.friend;

import com.cydario.profile.FriendData;
import com.cydario.profile.friend.FriendProfileViewModel.FriendPopupMetadata;
import com.cydario.profile.friend.FriendProfileViewModel.FriendProfileState;
import com.cydario.utils_ui.StringResource;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class FriendAddedReducer implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        IntentContext intentContext = (IntentContext) obj;
        return FriendProfileState.copy$default(FriendProfileState.copy$default((FriendProfileState) intentContext.getState(),
                FriendData.copy$default(((FriendProfileState) intentContext.getState()).getFriend(), null, true, 191), null, false, null, 30), null, null,
                false, new FriendPopupMetadata.InfoMessagePopup(StringResource.Companion.ofId(com.cydario.R.string.friend_added)), 7);
    }
}
