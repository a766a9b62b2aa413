/*
 * Wraps ChallengesListKt.ChallengesList in a two-argument function, keeping the modifier, item
 * list and two callbacks from construction and pairing them with the Composer passed to invoke.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    /**
     * changed is the first parameter but is not kept; ChallengesList gets
     * RecomposeScopeImplKt.a(1) instead.
     */
    public ListContentLambda(int changed, Modifier modifier, List items, Function1 onSelect, Function1 onDismiss) {
        this.items = items;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        int changedFlags = RecomposeScopeImplKt.a(1);
        // Order for the callee: flags, Composer, modifier, items, onSelect, onDismiss; the
        // callee's result is discarded and Unit returned.
        ChallengesListKt.ChallengesList(changedFlags, composer, this.modifier, this.items, this.onSelect, this.onDismiss);
        return Unit.INSTANCE;
    }

    public final List items;
    public final Function1 onDismiss;
    public final Function1 onSelect;
    public final Modifier modifier;
}
