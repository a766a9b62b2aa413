/*
 * One-argument function whose kind decides what the source and the input must be; a mismatched
 * pair fails with ClassCastException. Kind 0 passes a Function0 to the fragment's
 * onMoveIndexSelected. Kind 1 turns an OnBalanceUpdated event into a new balance menu state. Kind
 * 2 hands a layout scope to each stored dependent, and other kinds store the input in a y1_2
 * state.
 */
package com.cydario.bots.presentation.game;

import androidx.compose.runtime.y1_2;

import com.cydario.rewards.presentation.BalanceMenuBarViewModel;

import j2.r_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class BotsGameDispatcher implements Function1 {
    public final int kind;
    public final Object source;

    public BotsGameDispatcher(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                BotGameFragment fragment = (BotGameFragment) this.source;
                Function0 action = (Function0) input;
                return BotGameFragment.onMoveIndexSelected(fragment, action);
            case 1:
                IntentContext context = (IntentContext) input;
                BalanceMenuBarViewModel.Event event = (BalanceMenuBarViewModel.Event) this.source;
                Object rawState = context.getState();
                BalanceMenuBarViewModel.State currentState = (BalanceMenuBarViewModel.State) rawState;
                // Mask 6 (binary 110) leaves the second and third fields at their current values,
                // so only the balance changes and the two zeros are ignored.
                return BalanceMenuBarViewModel.State.copy$default(currentState,
                        ((BalanceMenuBarViewModel.Event.OnBalanceUpdated) event).getBalance(), 0, 0, 6);
            case 2:
                androidx.compose.ui.layout.l0_2.a_2 scope = (androidx.compose.ui.layout.l0_2.a_2) input;
                ArrayList dependents = (ArrayList) this.source;
                // The size is read once, so exactly the dependents present before the loop are
                // visited.
                int count = dependents.size();
                for (int i = 0; i < count; i++) {
                    f0.l_2 dependent = (f0.l_2) dependents.get(i);
                    dependent.d(scope);
                }
                return Unit.INSTANCE;
            default: {
                y1_2 target = (y1_2) this.source;
                r_2 coords = (r_2) input;
                target.setValue(coords);
                return Unit.INSTANCE;
            }
        }
    }
}
