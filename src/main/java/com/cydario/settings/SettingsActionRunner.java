/*
 * Runs one of two no-argument actions, chosen by kind. Kind 0 sends the SettingsOnBack event to a
 * stored event callback. Any other kind fires the PendingIntent of a stored RemoteAction. Any
 * throwable from either branch leaves invoke through rethrow, so checked exceptions pass up
 * without being wrapped.
 */
package com.cydario.settings;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsActionRunner implements Function0 {
    public final int kind;
    /**
     * Holds a Function1 when kind is 0 and a RemoteAction otherwise; a mismatch fails with
     * ClassCastException at the cast in invoke.
     */
    public final Object $onBack;

    public SettingsActionRunner(int i9, Object obj) {
        this.kind = i9;
        this.$onBack = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    ((Function1) this.$onBack).invoke(GamesAndPuzzlesViewModel.SettingsEvent.SettingsOnBack.INSTANCE);
                    return Unit.INSTANCE;
                default:
                    PendingIntent actionIntent = ((RemoteAction) this.$onBack).getActionIntent();
                    // From API 34 the intent is sent with a bundle built from
                    // ActivityOptions.makeBasic(); older versions send it with no options.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            actionIntent.send(o0.e0_2.a(ActivityOptions.makeBasic()).toBundle());
                        } catch (PendingIntent.CanceledException e2) {
                            Objects.toString(actionIntent);
                            e2.toString();
                        }
                    } else {
                        // Here CanceledException is caught locally, as on newer versions.
                        try {
                            actionIntent.send();
                        } catch (PendingIntent.CanceledException e2) {
                            Objects.toString(actionIntent);
                            e2.toString();
                        }
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
