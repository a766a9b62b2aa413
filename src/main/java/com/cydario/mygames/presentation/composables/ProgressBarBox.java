/*
 * Draws one placeholder block: the modifier goes through SizeKt.n with PROGRESS_SIZE, gets a
 * Paddings.getSpace12 shape and passes through ShimmerKt.clipWithShape; afterwards a
 * ComposableWrapperLambda holding the modifier goes to the scope's M method when m0 returns one.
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

public final class ProgressBarBox {
    public static final void ProgressBar(int changed, @Nullable Composer composer, @Nullable Modifier modifier) {
        ComposerImpl restartComposer = composer.h(-955201055);
        // Same bit rule as the other placeholders: changed 0 gives dirty 6, 6 & 3 = 2, so the else
        // branch runs; changed 1 gives 7 and 3, so the block is drawn.
        int dirty = changed | 6;
        if (restartComposer.p(dirty & 1, (dirty & 3) != 2)) {
            // Null is replaced only here; on the else branch a null modifier is kept and stored in
            // the lambda.
            if (modifier == null) {
                modifier = Modifier.Companion;
            }
            androidx.compose.foundation.layout.d_2.a(0, restartComposer, ShimmerKt.clipWithShape(SizeKt.n(modifier, PROGRESS_SIZE), shapes.EquipPieceThemeRequest.shapeOf(Paddings.getSpace12())));
        } else {
            restartComposer.E();
        }
        ScopeUpdateScope scope = restartComposer.m0();
        if (scope != null) {
            // The stored modifier is whatever this call ended with.
            scope.M(new ComposableWrapperLambda(modifier, changed));
        }
    }

    private static final float PROGRESS_SIZE = 188;
}
