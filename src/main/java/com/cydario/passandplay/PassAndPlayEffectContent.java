/*
 * Composable body whose kind picks what to draw. Kind 0 draws PassAndPlayScreen from a view model
 * in first and a board state holder in second. Both branches pass a3_2.a(1) as flags and return
 * Unit. The constructor's changed value is not stored.
 */
package com.cydario.passandplay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.chessboard.compose.BoardStateHolder;

import com.composables.core.DialogState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.cydario.upgrade.presentation.UpgradeScreensKt;

public final class PassAndPlayEffectContent implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The caller must match first and second to kind, because invoke casts them without checking;
     * a mismatch throws ClassCastException.
     */
    public PassAndPlayEffectContent(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                PassAndPlayScreenKt.PassAndPlayScreen((PassAndPlayViewModel) first, (BoardStateHolder) second, (Composer) composer, a3_2.a(1));
                return Unit.INSTANCE;
            }
            // Any kind other than 0 shows the upgrade dialog, with first cast to DialogState
            // and second to Function0.
            default: {
                UpgradeScreensKt.UpgradeDialog((DialogState) first, (Function0) second, (Composer) composer, a3_2.a(1));
                return Unit.INSTANCE;
            }
        }
    }
}
