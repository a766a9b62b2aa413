/*
 * Works out an index range from the captured list state, offset, scale and count state each time
 * it is called.
 */
package com.cydario.puzzles.presentation.worldmap;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

public final class WorldMapRangeLambda implements Function0 {
    public final v.l1_2 $listState;
    public final float $offset;
    public final float $scale;
    public final androidx.compose.runtime.w1_2 $countState;

    public WorldMapRangeLambda(v.l1_2 listState, float offset, float scale, androidx.compose.runtime.w1_2 countState) {
        this.$listState = listState;
        this.$offset = offset;
        this.$scale = scale;
        this.$countState = countState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.compose.runtime.w1_2 countState = this.$countState;
        // A zero count returns IntRange.p() straight away.
        if (countState.q() == 0) {
            return IntRange.p();
        }
        v.l1_2 listState = this.$listState;
        // Example: m() 500 and n() 100 give 400. With count 50, offset 20 and scale 2, start
        // becomes (400 − 20 − 50) / 2 = 165 and end becomes (50 + 400 + 50) / 2 = 250.
        int scrollOffset = listState.m() - listState.n();
        int count = countState.q();
        float start = scrollOffset - this.$offset - count;
        float scale = this.$scale;
        // Both bounds are truncated toward zero after division by scale.
        int end = (int) ((countState.q() + scrollOffset + count) / scale);
        return new IntRange((int) (start / scale), end, 1);
    }
}
