/*
 * Reducer that copies the current friend-list State, putting the stored requests list in the third
 * argument. It puts kotlin.collections.d0_2.b in the sixth, the position
 * FriendSearchResultsReducer fills with mapped search results.
 */
package com.cydario.profile.friend;

import com.cydario.profile.friend.FriendListViewModel.State;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class FriendsLoadedState implements Function1 {
    public final ArrayList requests;

    public FriendsLoadedState(ArrayList arrayList) {
        this.requests = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        State state = (State) ((IntentContext) obj).getState();
        kotlin.collections.d0_2 NO_SEARCHED_FRIENDS = kotlin.collections.d0_2.b;
        return State.copy$default(state, false, null, this.requests, null, null, NO_SEARCHED_FRIENDS, false, null, null, 410);
    }
}
