/*
 * One-argument handler whose behaviour depends on kind. Kind 0 wraps an Integer history index in
 * OnHistoryItemClicked, and kind 1 wraps a Boolean in OnLiveAutoPromoteToggled; each sends its
 * event to the callback. Any other kind reads MainMenuState from an Orbit IntentContext and
 * returns a changed copy.
 */
package com.cydario.passandplay;

import com.cydario.main_menu.MainMenuViewModel;
import com.cydario.settings.GamesAndPuzzlesViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class PassAndPlayEventHandler implements Function1 {
    public final int kind;
    public final Object callback;

    public PassAndPlayEventHandler(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                ((Function1) this.callback).invoke(new PassAndPlayViewModel.Event.OnHistoryItemClicked((Integer) p0));
                return Unit.INSTANCE;
            case 1:
                ((Function1) callback).invoke(new GamesAndPuzzlesViewModel.SettingsEvent.OnLiveAutoPromoteToggled((Boolean) p0));
                return Unit.INSTANCE;
            default:
                // Under Kotlin's default-argument mask, 3 keeps the state's first two fields, so
                // the zeros are ignored and only the third field becomes the callback cast to a
                // List.
                return MainMenuViewModel.MainMenuState.copy$default((MainMenuViewModel.MainMenuState) ((IntentContext) p0).getState(), 0, 0, (List) callback, 3);
        }
    }
}
