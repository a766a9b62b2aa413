/*
 * Click action with two modes chosen by $type. Mode 0 hands a captured AvatarItemColor to the
 * handler. Any other mode reads a list from a captured state and passes it to the handler wrapped
 * in a popup Items object. That list is read when the click runs, not when the action is built.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.cydario.avatar.model.AvatarItemColor;
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AvatarItemClickAction implements Function0 {
    // 0: color swatch click, 1: popup items from a state
    public final int $type;
    public final Function1 $onClick;
    /**
     * Holds the color in mode 0 and the MutableState in every other mode, matching the cast done
     * in invoke.
     */
    public final Object $this_updateColorSwatchButton;

    public AvatarItemClickAction(int type, Object value, Function1 onClick) {
        this.$type = type;
        this.$onClick = onClick;
        this.$this_updateColorSwatchButton = value;
    }

    @Override
    public final Object invoke() {
        // Any $type other than 0 takes the state branch.
        switch (this.$type) {
            case 0:
                {
                    AvatarItemColor color = (AvatarItemColor) this.$this_updateColorSwatchButton;
                    this.$onClick.invoke(color);
                    return Unit.INSTANCE;
                }
            default:
                {
                    State state = (MutableState) this.$this_updateColorSwatchButton;
                    // The state's current value must be a List, or the cast throws
                    // ClassCastException. A fresh Items wrapper is made on each click.
                    LiveChessGameViewModel.PopupMetadata.Items items = new LiveChessGameViewModel.PopupMetadata.Items((List) state.getValue());
                    this.$onClick.invoke(items);
                    return Unit.INSTANCE;
                }
        }
    }
}
