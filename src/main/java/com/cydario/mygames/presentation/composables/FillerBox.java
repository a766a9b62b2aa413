/*
 * Draws a placeholder strip: the modifier goes through SizeKt.d with 1.0f and SizeKt.e with
 * FILLER_SIZE, gets a Paddings.getSpace12 shape, and is passed through ShimmerKt.clipWithShape;
 * then a ModifierLambda carrying changed, defaults and modifier is handed to the scope's M method.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.cydario.utils_ui.compose.ShimmerKt;
import com.cydario.utils_ui.compose.theme.Paddings;

import org.jetbrains.annotations.Nullable;

public final class FillerBox {
    public static final void Filler(int changed, int defaults, @Nullable Composer composer, @Nullable Modifier modifier) {
        int dirty;
        ComposerImpl restartComposer = composer.h(1107644303);
        // Bit 0 of defaults marks the modifier as not supplied; the other bits are not read.
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else {
            // A worked case for changed 0: if L returns true, dirty is 4 and 4 & 3 = 0, so the
            // strip is drawn; if false, dirty is 2 and 2 & 3 = 2, so the else branch runs.
            dirty = (restartComposer.L(modifier) ? 4 : 2) | changed;
        }
        if (restartComposer.p(dirty & 1, (dirty & 3) != 2)) {
            if (modifierDefault != 0) {
                // The modifier argument is ignored whenever the defaults bit is set, even if a
                // non-null value was passed.
                modifier = Modifier.Companion;
            }
            androidx.compose.foundation.layout.d_2.a(0, restartComposer, ShimmerKt.clipWithShape(SizeKt.e(SizeKt.d(modifier, 1.0f), FILLER_SIZE), shapes.EquipPieceThemeRequest.shapeOf(Paddings.getSpace12())));
        } else {
            restartComposer.E();
        }
        ScopeUpdateScope scope = restartComposer.m0();
        if (scope != null) {
            // defaults is passed on unchanged, so the lambda's Filler call takes the same default
            // path as this one.
            scope.M(new ModifierLambda(changed, defaults, modifier));
        }
    }

    private static final float FILLER_SIZE = 72;
}
