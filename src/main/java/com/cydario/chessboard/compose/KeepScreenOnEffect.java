/*
 * On disposal, clears the captured View's keep-screen-on flag, letting the display time out
 * normally again.
 */
package com.cydario.chessboard.compose;

import android.view.View;

import androidx.compose.runtime.DisposableEffectResult;

public final class KeepScreenOnEffect implements DisposableEffectResult {
    final View view;

    public KeepScreenOnEffect(View view) {
        this.view = view;
    }

    @Override
    public final void dispose() {
        view.setKeepScreenOn(false);
    }
}
