/*
 * Replays AvatarComposables.newAvatarBadgeContent with a stored Modifier and flags when invoked
 * with a Composer and a change mask, and returns whatever that call returns.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final Modifier modifier;
    public final int flags;

    public ModifierLambda(Modifier modifier, int flags) {
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Flags go over as stored, with no bit-0 update or updateChangedFlags.
        return AvatarComposables.newAvatarBadgeContent(this.flags, composer, this.modifier);
    }
}
