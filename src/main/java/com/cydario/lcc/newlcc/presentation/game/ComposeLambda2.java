/*
 * A composable callback that shows the reconnect prompt popup for a live game state, wiring in its
 * click and dismiss callbacks and passing the captured flags through.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda2 implements Function2 {
    public final LiveChessGameViewModel.State state;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final int flags;

    public ComposeLambda2(LiveChessGameViewModel.State state, Function0 function0, Function0 function02, int flags) {
        this.state = state;
        this.onClick = function0;
        this.onDismiss = function02;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        return LiveChessGameScreenKt.ShowReconnectPromptPopup(this.flags, (Composer) obj, this.state, this.onClick, this.onDismiss);
    }
}
