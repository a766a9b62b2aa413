/*
 * Stores a modifier and a content function so ChallengeCard can run later as a (composer, flags)
 * function.
 */
package com.cydario.lcc.newlcc.presentation.outgoingchallenge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import composables.ComposeFunction3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OutgoingChallengeContentLambda implements Function2 {
    public final Modifier modifier;
    public final ComposeFunction3 content;
    public final int changed;
    /**
     * Bitmask of ChallengeCard parameters left at their defaults, passed on without change.
     */
    public final int defaults;

    public OutgoingChallengeContentLambda(Modifier modifier, ComposeFunction3 content, int changed, int defaults) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Number) flagsObject).intValue();
        // Only changed gets its lowest bit set, for example 0 becomes updateChangedFlags(1), while
        // defaults goes through as it is.
        ChallengeCardKt.ChallengeCard(this.modifier, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
