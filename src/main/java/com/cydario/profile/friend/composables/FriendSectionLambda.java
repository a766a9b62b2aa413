/*
 * Stores three integer resource ids and a modifier so that RatingBadgeDefault can be drawn later
 * from a Compose Function2 slot, and returns that call's result.
 */
package com.cydario.profile.friend.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that draws a rating badge.
 */
public final class FriendSectionLambda implements Function2 {
    public final int titleRes;
    public final int subtitleRes;
    public final Modifier modifier;
    public final int trailingRes;

    public FriendSectionLambda(int titleRes, int subtitleRes, int trailingRes, Modifier modifier) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.modifier = modifier;
        this.trailingRes = trailingRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The constructor takes title, subtitle, trailing, then the modifier; this call keeps that
        // order but puts the composer before the modifier. All three ids are int, so swapping any
        // two would still compile.
        return FriendCardsKt.RatingBadgeDefault(
            this.titleRes, this.subtitleRes, this.trailingRes,
            composer, this.modifier
        );
    }
}
