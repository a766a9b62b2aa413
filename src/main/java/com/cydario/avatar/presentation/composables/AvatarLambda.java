/*
 * Wraps a call to NetworkErrorComposables.showNetworkError with a stored DialogState, label and
 * click handler, so it can be invoked later as a Function2 taking a Composer and a change mask.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.composables.core.DialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AvatarLambda implements Function2 {
    /**
     * Holds the DialogState that the constructor receives as challengeActions.
     */
    public final DialogState model;
    public final String label;
    public final Function0 onClick;
    public final int flags;

    public AvatarLambda(DialogState challengeActions, String label, Function0 onClick, int flags) {
        this.model = challengeActions;
        this.label = label;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags, so flags 0 becomes 1 and
        // flags 6 becomes 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        NetworkErrorComposables.showNetworkError(this.model, this.label, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
