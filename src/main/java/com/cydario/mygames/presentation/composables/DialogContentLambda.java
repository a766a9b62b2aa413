/*
 * Same captured-target shape as the composable content adapter. Here kind 0 shows the game result
 * badge for a GameHistoryItem, and any other kind shows a sheet dialog title for a String. Either
 * call's result is returned unchanged as the Function2 result.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.mygames.model.GameHistoryItem;
import com.cydario.utils_ui.compose.dialog.SheetDialogs;

import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    // Selects which composable body invoke() runs
    public final int kind;
    public final Object target;
    public final Modifier modifier;
    public final int changed;

    public DialogContentLambda(Object target, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                return GameListItems.GameResultBadgeUpdate(this.changed, (Composer) composerArg, this.modifier, (GameHistoryItem) this.target);
            default:
                // The flags argument must be a non-null Integer even though it is discarded.
                // Changed is passed through without setting any bit, unlike the Rive branch.
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                return SheetDialogs.showSheetTitle(this.changed, composer, this.modifier, (String) this.target);
        }
    }
}
