/*
 * Same captured shape as BoardRenderLambda, but forwards to WorldMapKt.worldClouds with the stored
 * item in place of an index, returning that call's result.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import paging.PagingOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoardRenderTwoLambda implements Function2 {
    public final PagingOwner $config;
    public final long $borderColor;
    public final int $item;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final int $flags;

    public BoardRenderTwoLambda(PagingOwner pagingOwner, long borderColor, int item, Function0 onClick, Modifier modifier, int flags) {
        this.$config = pagingOwner;
        this.$borderColor = borderColor;
        this.$item = item;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Order is item, flags, color, Composer, modifier, owner, handler; the incoming second
        // argument is dropped and the stored flags are used instead.
        return WorldMapKt.worldClouds(this.$item, this.$flags, this.$borderColor, composer, this.$modifier, this.$config, this.$onClick);
    }
}
