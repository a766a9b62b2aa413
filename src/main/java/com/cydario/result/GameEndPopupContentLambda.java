/*
 * Re-runs GameEndPopupKt.GameEndPopupContent with the popup data and changed-flags captured at
 * construction, and ignores the Integer it receives.
 */
package com.cydario.result;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GameEndPopupContentLambda implements Function2<Composer, Integer, Unit> {
    public final int $$changed;
    /**
     * Despite the name, this holds the GameEndPopupData handed to the callee.
     */
    public final GameEndPopupData $titleColor;

    public GameEndPopupContentLambda(GameEndPopupData gameEndPopupData, int i) {
        this.$titleColor = gameEndPopupData;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // $$changed is passed as stored, without the bit that GameEndPopupFlagsLambda adds.
        return GameEndPopupKt.GameEndPopupContent(this.$$changed, composer, this.$titleColor);
    }
}
