/*
 * Composable callback that redraws the gold-required message with a captured modifier and change
 * flags.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class AvatarThumbnailUpdater implements Function2 {
    public final Modifier $modifier;
    public final int $$changed;

    public AvatarThumbnailUpdater(Modifier modifier, int changed) {
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored flags and the composer go first, then the modifier.
        return PurchaseComposablesKt.GoldRequiredMessage(this.$$changed, composer, this.$modifier);
    }
}
