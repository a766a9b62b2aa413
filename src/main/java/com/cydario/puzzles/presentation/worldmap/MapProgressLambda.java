/*
 * Composable body that draws one level bubble. Invoke drops its integer argument and calls
 * LevelBubble with the stored size, level, flags, badge, label and l1_2 value.
 */
package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.Composer;
import v.l1_2;

import kotlin.jvm.functions.Function2;

public final class MapProgressLambda implements Function2 {
    public final l1_2 state;
    public final String label;
    public final Integer badge;
    public final int level;
    public final float width;
    public final float height;
    public final int defaultFlags;

    public MapProgressLambda(l1_2 state, String label, Integer badge, int level, float width, float height, int defaultFlags) {
        this.state = state;
        this.label = label;
        this.badge = badge;
        this.level = level;
        this.width = width;
        this.height = height;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // LevelBubble takes width, height, level and flags first, then the Composer, then badge,
        // label and state. This order differs from the constructor's.
        return LevelsContentKt.LevelBubble(this.width, this.height, this.level, this.defaultFlags, composer, this.badge, this.label, this.state);
    }
}
