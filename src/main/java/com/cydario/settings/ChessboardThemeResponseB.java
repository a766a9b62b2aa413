/*
 * Captures a title, an icon resource, a ButtonStyle and a click callback, and replays them through
 * SettingsScreenKt.SettingsButton with the Composer passed to invoke, returning Unit.
 */
package com.cydario.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.utils_ui.compose.component.ButtonStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChessboardThemeResponseB implements Function2 {
    public final String title;
    public final int iconRes;
    public final ButtonStyle style;
    public final Function0 onClick;
    public final int changed;

    public ChessboardThemeResponseB(String title, int iconRes, ButtonStyle style, Function0 onClick, int changed) {
        this.title = title;
        this.iconRes = iconRes;
        this.style = style;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The Integer argument must pass the cast but is otherwise ignored. changed is sent as
        // changed | 1 through a3_2.a, so 12 becomes 13.
        SettingsScreenKt.SettingsButton(this.title, this.iconRes, this.style, this.onClick, composer, a3_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
