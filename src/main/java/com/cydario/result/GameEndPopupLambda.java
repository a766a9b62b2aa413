/*
 * A restart lambda that captures every argument of GameEndPopupKt.GameEndPopup: the visibility
 * flag, the popup data, a GameReviewRequest, a content slot, four colour longs, four callbacks and
 * three int masks. When invoked, it replays that call with the supplied Composer and always
 * returns Unit.INSTANCE.
 */
package com.cydario.result;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cydario.gamereview.GameReviewRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameEndPopupLambda implements Function2<Composer, Integer, Unit> {
    public final GameReviewRequest $analysisState;
    /**
     * The four longs are kept in the order background, title, text, border, which matches the
     * constructor's j to j4 and the call's argument order.
     */
    public final long $backgroundColor;
    public final long $borderColor;
    public final Function2<Composer, Integer, Unit> $content;
    public final Function0<Unit> $onAnalyze;
    public final Function0<Unit> $onDismiss;
    public final Function0<Unit> $onRematch;
    public final Function0<Unit> $onShare;
    public final GameEndPopupData $popupData;
    public final long $textColor;
    public final long $titleColor;
    public final boolean $visible;
    public final int $$changed;
    public final int $$changed1;
    /**
     * This is passed to GameEndPopup untouched, unlike the two $$changed masks.
     */
    public final int $$default;

    public GameEndPopupLambda(boolean z, GameEndPopupData gameEndPopupData, GameReviewRequest gameReviewRequest, Function2<Composer, Integer, Unit> content, long j, long j2, long j3, long j4, Function0<Unit> onDismiss, Function0<Unit> onRematch, Function0<Unit> onAnalyze, Function0<Unit> onShare, int i, int i2, int i3) {
        this.$visible = z;
        this.$popupData = gameEndPopupData;
        this.$analysisState = gameReviewRequest;
        this.$content = content;
        this.$backgroundColor = j;
        this.$titleColor = j2;
        this.$textColor = j3;
        this.$borderColor = j4;
        this.$onDismiss = onDismiss;
        this.$onRematch = onRematch;
        this.$onAnalyze = onAnalyze;
        this.$onShare = onShare;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // Bit 0 is set before normalizing, so a stored $$changed of 4 is handed to
        // updateChangedFlags as 5. $$changed1 on the next line is normalized without that bit.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // The Integer passed to invoke is unused; only the Composer from this invocation is
        // forwarded.
        GameEndPopupKt.GameEndPopup(this.$visible, this.$popupData, this.$analysisState, this.$content, this.$backgroundColor, this.$titleColor, this.$textColor, this.$borderColor, this.$onDismiss, this.$onRematch, this.$onAnalyze, this.$onShare, composer, a, a2, this.$$default);
        return Unit.INSTANCE;
    }
}
