/*
 * Draw callback that hands the captured visibility, style flag and stroke width, with the draw
 * scope, to DashedProgressDrawer.drawDashedProgress.
 */
package com.cydario.puzzles.presentation.worldmap;

import kotlin.jvm.functions.Function1;

public final class WorldMapSizeLambda implements Function1 {
    public final float $strokeWidthPx;
    public final boolean $useSpecialNodeStyle;
    public final boolean $visible;

    public WorldMapSizeLambda(float strokeWidthPx, boolean visible, boolean useSpecialNodeStyle) {
        this.$visible = visible;
        this.$useSpecialNodeStyle = useSpecialNodeStyle;
        this.$strokeWidthPx = strokeWidthPx;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object drawScope) {
        float strokeWidthPx = this.$strokeWidthPx;
        u1.e_2 drawWithCache = (u1.e_2) drawScope;
        // drawDashedProgress's result is returned as is, so it supplies whatever the caller
        // expects back.
        return DashedProgressDrawer.drawDashedProgress(this.$visible, this.$useSpecialNodeStyle, strokeWidthPx, drawWithCache);
    }
}
