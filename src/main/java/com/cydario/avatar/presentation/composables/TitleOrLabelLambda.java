/*
 * Dispatches on kind between two calls that each take a target and an action. Kind 0 casts target
 * to a Modifier for AvatarGemComposables.showGoldGradient, and any other kind casts it to a String
 * for ConnectionLostDialogKt.DialogHeader.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.utils_ui.compose.dialog.ConnectionLostDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleOrLabelLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final Function0 action;
    public final int flags;

    /**
     * The argument order is target, action, flags, kind. Kind decides how target is cast later, so
     * a mismatch throws ClassCastException on invoke.
     */
    public TitleOrLabelLambda(Object target, Function0 action, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches pass flags as stored, with no bit-0 update, and return the callee's
        // result.
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.target;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                return AvatarGemComposables.showGoldGradient(this.flags, composer, modifier, this.action);
            default:
                String str = (String) this.target;
                Composer headerComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                return ConnectionLostDialogKt.DialogHeader(this.flags, headerComposer, str, this.action);
        }
    }
}
