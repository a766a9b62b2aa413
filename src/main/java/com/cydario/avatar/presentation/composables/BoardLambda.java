/*
 * Holds the arguments for AvatarComposablesKt.updateAvatarItemContent and forwards them when
 * invoked with a Composer and a change mask, returning whatever that call returns. The fields
 * named settings, theme and pieceSet hold an AvatarItemCategory, a CategoryState and a
 * UserWalletState, in that order.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.AvatarItemCategory;
import com.cydario.avatar.model.CategoryState;
import com.cydario.avatar.model.UserWalletState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoardLambda implements Function2 {
    public final AvatarItemCategory settings;
    public final CategoryState theme;
    public final UserWalletState pieceSet;
    public final Modifier modifier;
    public final Function1 onSettingChanged;
    public final Function1 onThemeChanged;
    public final Function1 onPieceChanged;
    public final Function0 onDismiss;
    public final int flags;

    public BoardLambda(AvatarItemCategory avatarItemCategory, CategoryState categoryState, UserWalletState userWalletState, Modifier modifier, Function1 onSettingChanged, Function1 onThemeChanged, Function1 onPieceChanged, Function0 onDismiss, int flags) {
        this.settings = avatarItemCategory;
        this.theme = categoryState;
        this.pieceSet = userWalletState;
        this.modifier = modifier;
        this.onSettingChanged = onSettingChanged;
        this.onThemeChanged = onThemeChanged;
        this.onPieceChanged = onPieceChanged;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Flags go over as stored, first in the list, with no bit-0 update and no
        // updateChangedFlags. onDismiss is passed before the three Function1 callbacks, so the
        // callee's argument order differs from the constructor's.
        return AvatarComposablesKt.updateAvatarItemContent(this.flags, composer, this.modifier, this.settings, this.theme, this.pieceSet, this.onDismiss, this.onSettingChanged, this.onThemeChanged, this.onPieceChanged);
    }
}
