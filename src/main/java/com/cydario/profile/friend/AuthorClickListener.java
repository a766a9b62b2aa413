/*
 * Captures a friend-list State and nine callbacks, and when invoked with a Composer renders
 * FriendListContent with exactly those values. The second invoke argument must be an Integer but
 * is otherwise ignored.
 */
package com.cydario.profile.friend;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import com.cydario.profile.friend.FriendListViewModel.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthorClickListener implements Function2 {
    public final State state;
    public final Function0 onRefresh;
    public final Function1 onSearchTermChange;
    public final Function1 onFriendClick;
    public final Function1 onAcceptRequest;
    public final Function1 onDeclineRequest;
    public final Function0 onBack;
    public final Function0 onClearSearch;
    public final Function1 onRemoveFriend;
    public final Function1 onAddFriend;

    /**
     * Parameters map to fields by position, with Function0 and Function1 types mixed, so swapping
     * two of the same type compiles but wires the wrong callback. The trailing int is accepted but
     * never stored.
     */
    public AuthorClickListener(State state2, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function0 function02, Function0 function03, Function1 function15, Function1 function16, int i) {
        this.state = state2;
        this.onRefresh = function0;
        this.onSearchTermChange = function1;
        this.onFriendClick = function12;
        this.onAcceptRequest = function13;
        this.onDeclineRequest = function14;
        this.onBack = function02;
        this.onClearSearch = function03;
        this.onRemoveFriend = function15;
        this.onAddFriend = function16;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The callbacks are passed in field order, so this call must follow FriendListContent's
        // parameter order. The Composer is the first invoke argument.
        FriendListComposables.FriendListContent(this.state, this.onRefresh, this.onSearchTermChange, this.onFriendClick, this.onAcceptRequest, this.onDeclineRequest, this.onBack, this.onClearSearch, this.onRemoveFriend, this.onAddFriend, (Composer) obj, a3_2.a(1));
        return Unit.a;
    }
}
