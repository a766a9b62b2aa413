/*
 * Draws one settings row: given a Composer and an Integer, it passes the captured flags,
 * BoardSetting and onClick handler to ChessboardSettingsSheet.itemRowFlagged and returns that
 * call's result.
 */
package com.cydario.chessboard.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionLambda implements Function2 {
    public final int $bumpedFlags;
    public final BoardSetting setting;
    public final Function1 onClick;

    public SettingsSectionLambda(BoardSetting boardSetting, Function1 function1, int i) {
        this.setting = boardSetting;
        this.onClick = function1;
        this.$bumpedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The flags go through unchanged, without the lowest-bit step.
        return ChessboardSettingsSheet.itemRowFlagged(this.$bumpedFlags, (Composer) obj, this.setting, this.onClick);
    }
}
