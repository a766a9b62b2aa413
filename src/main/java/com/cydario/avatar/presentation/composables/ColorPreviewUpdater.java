/*
 * Composable callback that redraws the weighted spacer preview with the captured change flags.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ColorPreviewUpdater implements Function2 {
    public final int $$changed;

    public ColorPreviewUpdater(int changed) {
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The composer comes before the flags here, the reverse of several sibling callbacks.
        return AvatarComposablesKt.WeightedSpacerPreview(composer, this.$$changed);
    }
}
