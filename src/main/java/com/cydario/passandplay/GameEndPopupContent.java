/*
 * Composable body that renders GameEndSummaryUpdate for the stored GameEndPopupData with the
 * stored change flags. It casts the first argument to Composer and ignores the second.
 */
package com.cydario.passandplay;

import androidx.compose.runtime.Composer;

import com.cydario.result.GameEndPopupData;

import kotlin.jvm.functions.Function2;

public final class GameEndPopupContent implements Function2 {
    public final GameEndPopupData popupData;
    public final int changed;

    public GameEndPopupContent(GameEndPopupData popupData, int changed) {
        this.popupData = popupData;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return PassAndPlayGameEndDialogKt.GameEndSummaryUpdate(this.changed, (Composer) composer, this.popupData);
    }
}
