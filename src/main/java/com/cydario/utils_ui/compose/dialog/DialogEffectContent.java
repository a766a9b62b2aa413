/*
 * Serves two unrelated jobs chosen by the constructor, which sets kind to 0 for a DialogState and
 * to 1 for a LongState. With kind 0 it composes DialogPreviews.DialogPreview for the stored state.
 * With kind 1 it filters Long values, checking each against the stored LongState through
 * LongValidator.
 */
package com.cydario.utils_ui.compose.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scopes.ScopeContext;

import com.composables.core.DialogState;

import validation.LongState;
import validation.LongValidator;

public final class DialogEffectContent implements Function2 {
    public final int kind;
    public final Object target;

    public DialogEffectContent(DialogState actions, int flags) {
        this.kind = 0;
        this.target = actions;
    }

    public DialogEffectContent(LongState longState) {
        this.kind = 1;
        this.target = longState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // kind 0 composes the preview, kind 1 returns the value only when it passes validation
        switch (this.kind) {
            case 0:
                DialogState actions = (DialogState) this.target;
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // The flags passed on are fixed at a3_2.a(1), whatever the second argument holds.
                DialogPreviews.DialogPreview(actions, composer, a3_2.a(1));
                return Unit.INSTANCE;

            default:
                LongState value = (LongState) this.target;
                ScopeContext scope = (ScopeContext) first;
                // A null second argument throws when longValue unboxes it, while a value that
                // fails validation yields null rather than an exception.
                Long candidate = (Long) second;
                return !LongValidator.isValid(value, candidate.longValue()) ? null : candidate;
        }
    }
}
