/*
 * Wraps a call to MyGamesScreenKt.LoadMoreOnBottomReachedEntry in a two-argument Kotlin function,
 * keeping the paging owner, screen state, action callback and flags until a Composer is supplied.
 */
package com.cydario.mygames.presentation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeBoardLambda implements Function2 {
    public ComposeBoardLambda(lazylist.PagingOwner pagingOwner, MyGamesViewModel.MyGamesState myGamesState, Function1 onAction, int flags) {
        this.boardState = pagingOwner;
        this.state = myGamesState;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The Integer argument is unboxed, which throws if it is null or not an Integer, but its
        // value is dropped; the stored flags go first to the callee, and its result is returned
        // unchanged.
        return MyGamesScreenKt.LoadMoreOnBottomReachedEntry(this.flags, composer, this.state, this.boardState, this.onAction);
    }

    public final lazylist.PagingOwner boardState;
    public final Function1 onAction;
    public final int flags;
    public final MyGamesViewModel.MyGamesState state;
}
