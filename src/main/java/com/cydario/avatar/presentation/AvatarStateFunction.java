/*
 * One Function1 class serves several unrelated single-argument operations, chosen by the kind set
 * at construction. captured holds the one value that operation needs. Kind 0 reduces a
 * CategoryState with an update event, kind 1 copies a games-settings state, and any other kind
 * forwards to j1.b0_2.c.
 */
package com.cydario.avatar.presentation;

import com.cydario.avatar.model.AvatarScreenEvent;
import com.cydario.avatar.model.CategoryState;
import com.cydario.settings.GamesAndPuzzlesViewModel;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class AvatarStateFunction implements Function1 {
    public final int kind;
    public final Object captured;

    public AvatarStateFunction(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    /**
     * The view model argument is not stored; this constructor fixes kind to 0 so that invoke runs
     * the category reduction with the event.
     */
    public AvatarStateFunction(AvatarShopViewModel viewModel, AvatarScreenEvent.UpdateState event) {
        this.kind = 0;
        this.captured = event;
    }

    @Override
    public final Object invoke(Object value) {
        // captured and the argument must have the types that the kind expects; a mismatch shows up
        // as a ClassCastException at invoke time, not at construction.
        switch (kind) {
            case 0:
                return AvatarShopViewModel.reduceCategoryState((AvatarScreenEvent.UpdateState) this.captured, (CategoryState) value);
            case 1:
                {
                    GamesAndPuzzlesViewModel.SettingsEvent event = (GamesAndPuzzlesViewModel.SettingsEvent) this.captured;
                    // Kind 1 also requires the captured event to be OnShowLegalMovesToggled. The
                    // mask 30 (binary 11110) marks the last four parameters as defaults, so only
                    // the first field takes the toggle's enabled value.
                    return GamesAndPuzzlesViewModel.GamesAndPuzzlesState.copy$default((GamesAndPuzzlesViewModel.GamesAndPuzzlesState) ((IntentContext) value)
                            .getState(), ((GamesAndPuzzlesViewModel.SettingsEvent.OnShowLegalMovesToggled) event).getEnabled(), false, false, false, false, 30);
                }
            default:
                return j1.b0_2.c((j1.b0_2) this.captured, value);
        }
    }
}
