/*
 * Holds the arguments for AvatarComposablesKt.AvatarSurface: a Modifier, a ThemeSpec, a
 * PieceSetSpec, a long color value and a Function1 selection callback. When invoked with a
 * Composer and a change mask, it forwards them in that order and returns Unit.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pieceset.PieceSetSpec;

import theming.ThemeSpec;

public final class BoardThemeLambda implements Function2 {
    public final Modifier modifier;
    public final ThemeSpec theme;
    public final PieceSetSpec pieceSet;
    /**
     * Kept as a raw long and passed to AvatarSurface without conversion.
     */
    public final long color;
    public final Function1 onSelect;
    public final int flags;
    public final int extraFlags;

    public BoardThemeLambda(Modifier modifier, ThemeSpec theme, PieceSetSpec pieceSet, long color, Function1 onSelect, int flags, int extraFlags) {
        this.modifier = modifier;
        this.theme = theme;
        this.pieceSet = pieceSet;
        this.color = color;
        this.onSelect = onSelect;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is forced on the stored flags before updateChangedFlags, so flags 8 goes in as
        // updateChangedFlags(9). extraFlags follows the composer and the mask untouched.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AvatarComposablesKt.AvatarSurface(this.modifier, this.theme, this.pieceSet, this.color, this.onSelect, composer, changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
