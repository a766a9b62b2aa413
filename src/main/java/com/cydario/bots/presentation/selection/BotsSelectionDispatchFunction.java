/*
 * One Function1 class with two roles, chosen by variant. Variant 0 passes a clicked Bot to the
 * fragment's onBotClicked and returns its result. Any other variant treats the receiver as a
 * Placeable and the argument as a placement scope.
 */
package com.cydario.bots.presentation.selection;

import androidx.compose.ui.layout.Placeable;

import com.cydario.bots.model.Bot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BotsSelectionDispatchFunction implements Function1 {
    public final int variant;
    public final Object receiver;

    public BotsSelectionDispatchFunction(int variant, Object receiver) {
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return BotSelectionFragment.onBotClicked((BotSelectionFragment) this.receiver, (Bot) obj);
            default: {
                Placeable placeable = (Placeable) this.receiver;
                // Places the stored Placeable at offsets 0 and 0 through the scope's y helper,
                // then returns Unit.
                Placeable.PlacementScope.y((Placeable.PlacementScope) obj, placeable, 0, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
