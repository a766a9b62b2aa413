/*
 * Serves two unrelated callers through one class, chosen by kind: 0 runs EmptyStateBox.EmptyState
 * with a stored Modifier, which EmptyState itself hands to its scope's M method, and 1 runs
 * SelectAvatarFragment.Content for a stored fragment.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.onboarding.presentation.signup.avatar.SelectAvatarFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {
    public ComposeDispatchLambda(Modifier modifier, int changed) {
        this.kind = 0;
        this.target = modifier;
    }

    public ComposeDispatchLambda(SelectAvatarFragment selectAvatarFragment) {
        this.kind = 1;
        this.target = selectAvatarFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // kind is final and each constructor sets it, 0 or 1, so the cast of target in each branch
        // matches the type that constructor stored.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.a(1);
                Modifier modifier = (Modifier) this.target;
                EmptyStateBox.EmptyState(changedFlags, composer, modifier);
                return Unit.INSTANCE;
            default:
                // In this branch the second argument is cast to Integer but not unboxed, and
                // Content's result is returned rather than Unit.
                return SelectAvatarFragment.Content((SelectAvatarFragment) this.target, (androidx.compose.runtime.Composer) p1, (Integer) p2);
        }
    }

    public final int kind;
    public final Object target;
}
