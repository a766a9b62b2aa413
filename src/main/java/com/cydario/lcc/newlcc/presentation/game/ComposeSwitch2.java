/*
 * A composable callback that, by kind, shows either the live game settings (kind 0) or a time
 * control list item (any other kind), drawn with the Composer given as the first argument.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.play.timecontrol.model.TimePickerDisplayItem;
import com.cydario.play.timecontrol.presentation.TimeControlPopupKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSwitch2 implements Function2 {
    /**
     * state, handler and argument change roles with kind: for 0 they are the game state and two
     * Function1 handlers; otherwise they are a TimePickerDisplayItem, a Function0 and an
     * androidx.compose.ui.d_2 value.
     */
    public final Object state;
    public final sh.e_2 handler;
    public final Object argument;
    public final int flags;
    public final int kind;

    /**
     * Parameters come in a different order from the fields; flags and kind are first here.
     */
    public ComposeSwitch2(int flags, int kind, Object state, Object argument, sh.e_2 handler) {
        this.kind = kind;
        this.state = state;
        this.handler = handler;
        this.argument = argument;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return LiveChessGameScreenKt.ShowGameSettings(this.flags, (Composer) obj, (LiveChessGameViewModel.State) this.state, (Function1) this.handler, (Function1) this.argument);
            default:
                ((Integer) obj2).getClass();
                return TimeControlPopupKt.TimeControlListItemComposable(this.flags, (Composer) obj, (androidx.compose.ui.d_2) this.argument, (TimePickerDisplayItem) this.state, (Function0) this.handler);
        }
    }
}
