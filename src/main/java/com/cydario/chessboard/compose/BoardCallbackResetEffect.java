/*
 * On disposal, passes the NoOpBoardCallbacks singleton, whose six methods all have empty bodies,
 * to the controller's setDisplaySettings.
 */
package com.cydario.chessboard.compose;

import androidx.compose.runtime.DisposableEffectResult;

public final class BoardCallbackResetEffect implements DisposableEffectResult {
    final BoardController controller;

    public BoardCallbackResetEffect(BoardController controller) {
        this.controller = controller;
    }

    @Override
    public final void dispose() {
        this.controller.setDisplaySettings(NoOpBoardCallbacks.INSTANCE);
    }
}
