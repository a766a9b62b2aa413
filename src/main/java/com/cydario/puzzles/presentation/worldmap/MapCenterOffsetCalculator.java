package com.cydario.puzzles.presentation.worldmap;

import androidx.compose.runtime.w1_2;
import androidx.compose.runtime.y1_2;

import kotlin.jvm.functions.Function0;

/**
 * Both sizes are read on every call, so the result follows their latest values.
 */
public final class MapCenterOffsetCalculator implements Function0 {
    public final w1_2 containerSize;
    public final y1_2 contentSize;

    public MapCenterOffsetCalculator(w1_2 containerSize, y1_2 contentSize) {
        this.containerSize = containerSize;
        this.contentSize = contentSize;
    }

    /**
     * For example, a container of 400 and content of 300 give 50. Content larger than the
     * container gives a negative offset.
     */
    @Override
    public final Object invoke() {
        // Half of the space left over once the content is placed in the container.
        return Float.valueOf((containerSize.q() - ((Number) this.contentSize.getValue()).floatValue()) / 2.0f);
    }
}
