/*
 * Each invoke passes Boolean.FALSE to androidx.compose.runtime.j4_2.e and returns what it gives,
 * so every caller gets its own result.
 */
package com.cydario.puzzles.presentation.worldmap;

import kotlin.jvm.functions.Function0;

public final class FalseStateInitializer implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return androidx.compose.runtime.j4_2.e(Boolean.FALSE);
    }
}
