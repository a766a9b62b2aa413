/*
 * Two-mode composable callback. Mode 0 draws the coach selection preview for a PieceType, and mode
 * 1 draws a password input for a String. $content holds the mode's value and is cast back in
 * invoke.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.onboarding.presentation.signup.password.PasswordScreenKt;
import com.cydario.utils.coach.PieceType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemPreviewUpdater implements Function2 {
    // 0: coach selection preview, 1: password input
    public final int $type;
    public final Modifier $modifier;
    /**
     * A PieceType in mode 0 and a String in mode 1. The cast in invoke relies on $type matching
     * the constructor that stored it.
     */
    public final Object $content;
    public final Function1 $onSelect;
    public final Function0 $onDismiss;
    public final int $$changed;

    /**
     * Modifier-first form: selects mode 1 and stores a String.
     */
    public ItemPreviewUpdater(Modifier modifier, String content, Function1 onSelect, Function0 onDismiss, int changed) {
        this.$type = 1;
        this.$modifier = modifier;
        this.$content = content;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
    }

    /**
     * PieceType-first form: selects mode 0.
     */
    public ItemPreviewUpdater(PieceType content, Function1 onSelect, Function0 onDismiss, Modifier modifier, int changed) {
        this.$type = 0;
        this.$content = content;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any $type other than 0 draws the password input.
        switch (this.$type) {
            case 0:
                {
                    PieceType content = (PieceType) this.$content;
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // Both branches pass arguments in the same order: flags, composer, modifier,
                    // content, then $onDismiss before $onSelect.
                    return CoachSelectionSheetKt.CoachSelectionPreview(this.$$changed, composer, this.$modifier, content, this.$onDismiss, this.$onSelect);
                }
            default:
                {
                    String content = (String) this.$content;
                    Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // In this mode $onDismiss and $onSelect go to the password input's fifth and
                    // sixth parameters, the same positions they fill in the preview call.
                    return PasswordScreenKt.PasswordInput(this.$$changed, composer, this.$modifier, content, this.$onDismiss, this.$onSelect);
                }
        }
    }
}
