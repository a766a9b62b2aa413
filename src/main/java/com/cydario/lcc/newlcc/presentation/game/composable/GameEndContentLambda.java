/*
 * Stores each argument of a game-end overlay call so GameEndOverlayWithFlags can run later as a
 * (composer, flags) function. These are the overlay and popup visibility flags, the popup data,
 * the inner content, four colours, a review request and four callbacks. invoke returns whatever
 * that function returns rather than forcing Unit.
 */
package com.cydario.lcc.newlcc.presentation.game.composable;

import androidx.compose.runtime.Composer;

import com.cydario.gamereview.GameReviewRequest;
import com.cydario.result.GameEndPopupData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameEndContentLambda implements Function2 {
    public final GameEndPopupData popupData;
    public final Function2 content;
    /**
     * The four colours are raw long values, the packed form Compose uses for Color, and are passed
     * along without conversion.
     */
    public final long primaryColor;
    public final long secondaryColor;
    public final long backgroundColor;
    public final long contentColor;
    public final GameReviewRequest gameReviewRequest;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function0 onTertiaryClick;
    public final boolean overlayVisible;
    public final boolean popupVisible;
    public final Function0 onDismiss;
    public final int changed;
    /**
     * Both masks are handed over untouched, with no lowest bit set; defaults is the bitmask of
     * parameters left at their default values.
     */
    public final int defaults;

    /**
     * Argument order here differs from the call in invoke, where changed and defaults come first
     * and the two visibility flags come last, so keep the two in step when editing.
     */
    public GameEndContentLambda(boolean overlayVisible, boolean popupVisible, GameEndPopupData popupData, Function2 content, long primaryColor, long secondaryColor, long backgroundColor, long contentColor, GameReviewRequest gameReviewRequest, Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onTertiaryClick, Function0 onDismiss, int changed, int defaults) {
        this.overlayVisible = overlayVisible;
        this.popupVisible = popupVisible;
        this.popupData = popupData;
        this.content = content;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.gameReviewRequest = gameReviewRequest;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onTertiaryClick = onTertiaryClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Number) flagsObject).intValue();
        return GameEndContentKt.GameEndOverlayWithFlags(this.changed, this.defaults, this.primaryColor, this.secondaryColor, this.backgroundColor, this.contentColor, composer, this.gameReviewRequest, this.popupData, this.onPrimaryClick, this.onSecondaryClick, this.onTertiaryClick, this.onDismiss, this.content, this.overlayVisible, this.popupVisible);
    }
}
