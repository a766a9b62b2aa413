/*
 * Composable body that shows PassAndPlayGameEndDialog with the popup data, the enabled flag, and
 * the rematch, home and dismiss callbacks captured at construction. The constructor's changed
 * value is not stored, and invoke ignores its own second argument.
 */
package com.cydario.passandplay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.result.GameEndPopupData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameEndPopupHost implements Function2 {
    public final GameEndPopupData popupData;
    public final boolean isEnabled;
    public final Function0 onRematch;
    public final Function0 onHome;
    public final Function0 onDismiss;

    public GameEndPopupHost(GameEndPopupData popupData, boolean isEnabled, Function0 onRematch, Function0 onHome, Function0 onDismiss, int changed) {
        this.popupData = popupData;
        this.isEnabled = isEnabled;
        this.onRematch = onRematch;
        this.onHome = onHome;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The dialog's flags come from a3_2.a(9) on each invocation, not from any stored value.
        int flags = a3_2.a(9);
        PassAndPlayGameEndDialogKt.PassAndPlayGameEndDialog(this.popupData, this.isEnabled, this.onRematch, this.onHome, this.onDismiss, (Composer) composer, flags);
        return Unit.INSTANCE;
    }
}
