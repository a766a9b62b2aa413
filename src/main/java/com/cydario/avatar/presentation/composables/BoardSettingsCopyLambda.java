/*
 * Captures an AvatarShopState, a UserWalletState, a Modifier, four Function1 callbacks and a
 * dismiss Function0. When invoked with a Composer and a change mask, it replays them into
 * AvatarComposablesKt.AvatarScreen and returns Unit. The arguments go over in constructor order,
 * with the composer and the mask appended.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.avatar.model.AvatarShopState;
import com.cydario.avatar.model.UserWalletState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoardSettingsCopyLambda implements Function2 {
    public final AvatarShopState settings;
    public final UserWalletState pieceSet;
    public final Modifier modifier;
    public final Function1 onSettingChanged;
    public final Function1 onThemeChanged;
    public final Function1 onPieceChanged;
    /**
     * The fourth Function1 given to AvatarScreen, right after onPieceChanged and before onDismiss.
     */
    public final Function1 onSizeChanged;
    public final Function0 onDismiss;

    public BoardSettingsCopyLambda(AvatarShopState avatarShopState, UserWalletState userWalletState, Modifier modifier, Function1 onSettingChanged, Function1 onThemeChanged, Function1 onPieceChanged, Function1 onSizeChanged, Function0 onDismiss, int flags) {
        this.settings = avatarShopState;
        this.pieceSet = userWalletState;
        this.modifier = modifier;
        this.onSettingChanged = onSettingChanged;
        this.onThemeChanged = onThemeChanged;
        this.onPieceChanged = onPieceChanged;
        this.onSizeChanged = onSizeChanged;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The mask comes from updateChangedFlags(449) on every call, whatever values the instance
        // was built with. To change the mask passed on, this constant has to change.
        int changed = RecomposeScopeImplKt.updateChangedFlags(449);
        AvatarComposablesKt.AvatarScreen(this.settings, this.pieceSet, this.modifier, this.onSettingChanged, this.onThemeChanged, this.onPieceChanged, this.onSizeChanged, this.onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
