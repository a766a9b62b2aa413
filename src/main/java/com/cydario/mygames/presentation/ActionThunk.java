/*
 * A zero-argument callback whose behaviour is chosen by $id. Id 0 sends the OnRetryLoadMore event
 * to a Function1 target and returns Unit; any other id returns the negation of Z2() called on an
 * x_2 target.
 */
package com.cydario.mygames.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionThunk implements Function0 {
    public final int $id;
    /**
     * Typed as Object because its real type depends on $id; a mismatched pairing fails with
     * ClassCastException when invoke runs.
     */
    public final Object $onRetryLoadMore;

    public ActionThunk(int id, Object target) {
        this.$id = id;
        this.$onRetryLoadMore = target;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                ((Function1) this.$onRetryLoadMore).invoke(MyGamesViewModel.MyGamesEvent.OnRetryLoadMore.INSTANCE);
                return Unit.INSTANCE;
            default:
                return !((androidx.compose.foundation.gestures.x_2) this.$onRetryLoadMore).Z2();
        }
    }
}
