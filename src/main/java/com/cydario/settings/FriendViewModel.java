/*
 * Captures title and icon resource ids, a ButtonStyle and a click callback, and replays them
 * through SettingsScreenKt.SettingsResourceRow with the Composer passed to invoke.
 */
package com.cydario.settings;

import androidx.compose.runtime.Composer;

import com.cydario.utils_ui.compose.component.ButtonStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FriendViewModel implements Function2 {
    public final int titleRes;
    public final int iconRes;
    public final ButtonStyle style;
    public final Function0 onClick;
    public final int changed;

    public FriendViewModel(int titleRes, int iconRes, ButtonStyle style, Function0 onClick, int changed) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.style = style;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // changed is passed as stored, and the row call's return value is returned as is. style
        // and onClick come after the Composer in that call.
        return SettingsScreenKt.SettingsResourceRow(this.titleRes, this.iconRes, this.changed, composer, this.style, this.onClick);
    }
}
