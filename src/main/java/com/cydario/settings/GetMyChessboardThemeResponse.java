/*
 * Adapts a Boolean toggle callback into an OnShowLegalMovesToggled event carrying the new checked
 * value, sends it to onEvent and returns Unit.
 */
package com.cydario.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GetMyChessboardThemeResponse implements Function1 {
    public final Function1 onEvent;

    public GetMyChessboardThemeResponse(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object value) {
        // A null value throws NullPointerException on unboxing, and a non-Boolean throws
        // ClassCastException.
        boolean checked = ((Boolean) value).booleanValue();
        GamesAndPuzzlesViewModel.SettingsEvent.OnShowLegalMovesToggled onShowLegalMovesToggled = new GamesAndPuzzlesViewModel.SettingsEvent.OnShowLegalMovesToggled(checked);
        this.onEvent.invoke(onShowLegalMovesToggled);
        return Unit.INSTANCE;
    }
}
