/*
 * Supplier that returns a new LocalLandmarkRivLoaderCoroutine, built with 3 and null, on each
 * call.
 */
package com.cydario.puzzles.presentation.worldmap;

import kotlin.jvm.functions.Function0;

public final class MapEmptyStateFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new LandmarkNodeKt.LocalLandmarkRivLoaderCoroutine(3, null);
    }
}
