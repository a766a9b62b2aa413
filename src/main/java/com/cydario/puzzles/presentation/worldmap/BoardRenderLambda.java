/*
 * Stores a paging owner, a border color held as a long, an index, a click handler, a modifier and
 * flags, then on invocation forwards them with the Composer to WorldMapKt.worldCloudsUpdate and
 * returns its result.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import paging.PagingOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoardRenderLambda implements Function2 {
    public final PagingOwner $config;
    public final long $borderColor;
    public final int $index;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final int $flags;

    public BoardRenderLambda(PagingOwner pagingOwner, long borderColor, int index, Function0 onClick, Modifier modifier, int flags) {
        this.$config = pagingOwner;
        this.$borderColor = borderColor;
        this.$index = index;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Call order is index, flags, color, Composer, modifier, owner, handler; the second invoke
        // argument is not passed on, so only the stored flags reach the callee.
        return WorldMapKt.worldCloudsUpdate(this.$index, this.$flags, this.$borderColor, composer, this.$modifier, this.$config, this.$onClick);
    }
}
