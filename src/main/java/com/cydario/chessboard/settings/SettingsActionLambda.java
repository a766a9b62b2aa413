/*
 * Zero-argument callback that hands its captured BoardSetting to the captured onClick function and
 * returns Unit, which binds one setting to a shared click handler.
 */
package com.cydario.chessboard.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsActionLambda implements Function0 {
    public final Function1 onClick;
    public final BoardSetting setting;

    public SettingsActionLambda(Function1 onClick, BoardSetting boardSetting) {
        this.onClick = onClick;
        this.setting = boardSetting;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(this.setting);
        return Unit.INSTANCE;
    }
}
