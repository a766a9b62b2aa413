/*
 * Draws one placeholder card: the modifier is sized with CARD_WIDTH and CARD_HEIGHT, given a shape
 * from the padding scale and passed through ShimmerKt.clipWithShape, and afterwards a
 * ComposeDispatchLambda holding the modifier goes to the scope's M method when m0 returns a scope.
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

public final class EmptyStateBox {
    public static final void EmptyState(int changed, @Nullable Composer composer, @Nullable Modifier modifier) {
        ComposerImpl restartComposer = composer.h(-465360431);
        // OR with 6 sets bits 1 and 2, so dirty & 3 equals (changed & 1) | 2: changed 0 gives
        // dirty 6 and 6 & 3 = 2, so the else branch runs; changed 1 gives 7 and 7 & 3 = 3, so the
        // card is drawn.
        int dirty = changed | 6;
        if (restartComposer.p(dirty & 1, (dirty & 3) != 2)) {
            // A null modifier is replaced only on this branch; on the else branch it stays null
            // and is stored as null in the lambda.
            if (modifier == null) {
                modifier = Modifier.Companion;
            }
            androidx.compose.foundation.layout.d_2.a(0, restartComposer, ShimmerKt.clipWithShape(SizeKt.e(SizeKt.q(modifier, CARD_WIDTH), CARD_HEIGHT), shapes.EquipPieceThemeRequest.shapeOf(Paddings.getSpaceFromSizes())));
        } else {
            restartComposer.E();
        }
        ScopeUpdateScope scope = restartComposer.m0();
        if (scope != null) {
            // The lambda keeps the modifier as it is at this point, so after a null replacement it
            // holds Modifier.Companion.
            scope.M(new ComposeDispatchLambda(modifier, changed));
        }
    }

    private static final float CARD_HEIGHT = 220;
    private static final float CARD_WIDTH = 150;
}
