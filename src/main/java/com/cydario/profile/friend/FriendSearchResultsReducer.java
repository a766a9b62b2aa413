/*
 * Reducer that maps the stored UserSearchResultItem list through
 * FriendListViewModel.getFriendDataMapper(viewModel), keeping the input order. It then returns a
 * copy of the current State holding the mapped list.
 */
package com.cydario.profile.friend;

import com.cydario.profile.friend.FriendListViewModel.State;
import com.cydario.utils.user.UserSearchResultItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class FriendSearchResultsReducer implements Function1 {
    public final List results;
    public final FriendListViewModel viewModel;

    public FriendSearchResultsReducer(List list, FriendListViewModel friendListViewModel) {
        this.results = list;
        this.viewModel = friendListViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        State state = (State) ((IntentContext) obj).getState();
        Iterable<UserSearchResultItem> iterable = this.results;
        ArrayList arrayList = new ArrayList(CollectionsKt.p(iterable, 10));
        // Each element is cast to UserSearchResultItem, so any other element type throws
        // ClassCastException. An empty results list yields an empty ArrayList.
        for (UserSearchResultItem item : iterable) {
            // The mapper is looked up again for every item rather than once before the loop.
            arrayList.add(FriendListViewModel.getFriendDataMapper(this.viewModel).map(item));
        }
        // The mapped list goes in the sixth argument, the same position FriendsLoadedState fills.
        return State.copy$default(state, false, null, null, null, null, arrayList, false, null, null, 414);
    }
}
