/*
 * Routes one two-argument function to either a game item composable or a message dialog, depending
 * on which constructor built it.
 */
package com.cydario.mygames.presentation.composables;

import com.composables.core.DialogState;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.chessboard.theme.ChessboardThemeSource;
import com.cydario.mygames.presentation.MyGamesViewModel;
import com.cydario.utils_ui.compose.dialog.ErrorDialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * kind decides what the shared fields hold. For 0, content is a GameItem, theme a
 * ChessboardThemeSource and modifier a Modifier. For 1, content is DialogState and theme and
 * modifier carry the first and second texts.
 */
public final class DialogLambda implements Function2 {
    /**
     * Sets kind to 0; the changed argument is not kept, since invoke computes its own flags.
     */
    public DialogLambda(MyGamesViewModel.MyGamesState.GameItem gameItem, ChessboardThemeSource chessboardThemeSource, Modifier modifier, Function0 onDismiss, int changed) {
        this.kind = 0;
        this.content = gameItem;
        this.theme = chessboardThemeSource;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
    }

    /**
     * Sets kind to 1, storing the two texts in the Object fields named theme and modifier, in that
     * order.
     */
    public DialogLambda(DialogState challengeActions, Function0 onDismiss, String firstText, String secondText) {
        this.kind = 1;
        this.content = challengeActions;
        this.onDismiss = onDismiss;
        this.theme = firstText;
        this.modifier = secondText;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Only kind 0 takes the first branch; any other value, in practice 1, goes to the dialog
        // branch.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // Kind 0 ignores the incoming Integer's value and passes RecomposeScopeImplKt.a(1)
                // as the flags, then returns Unit after GameItem.
                int changedFlags = RecomposeScopeImplKt.a(1);
                MyGamesViewModel.MyGamesState.GameItem gameItem = (MyGamesViewModel.MyGamesState.GameItem) this.content;
                ChessboardThemeSource chessboardThemeSource = (ChessboardThemeSource) this.theme;
                Modifier modifier = (Modifier) this.modifier;
                // onDismiss fills GameItem's callback slot, after the item, theme and modifier.
                GameItemKt.GameItem(gameItem, chessboardThemeSource, modifier, this.onDismiss, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                DialogState challengeActions = (DialogState) this.content;
                String firstText = (String) this.theme;
                String secondText = (String) this.modifier;
                // Unlike kind 0, the dialog branch forwards the incoming Integer's value as
                // changed and returns the dialog call's own result.
                int changed = ((Integer) p2).intValue();
                return ErrorDialogs.showMessageDialog(challengeActions, this.onDismiss, firstText, secondText, (androidx.compose.runtime.Composer) p1, changed);
        }
    }

    /**
     * These fields are typed Object so both layouts fit; the casts in invoke throw
     * ClassCastException unless kind matches the constructor that filled them.
     */
    public final Object content;
    public final Function0 onDismiss;
    public final int kind;
    public final Object modifier;
    public final Object theme;
}
