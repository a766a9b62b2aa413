/*
 * showBoard builds a dirty word from its changed flags and its two arguments. It then either calls
 * v.i0_2.a with the image, the modifier and fixed settings, or calls E. Finally, when m0 returns a
 * non-null scope, it hands that scope a ChessboardLambda with id 0.
 */
package com.cydario.chessboard.chessboard;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

public final class ChessboardBoardView {
    public static final void showBoard(@Nullable Modifier modifier, @Nullable w1.d_2 pieceImages, @Nullable Composer composer, int changed) {
        int dirty;
        androidx.compose.runtime.s_2 restartComposer = composer.h(293357133);
        // When bits 2 and 4 of changed (mask 6) are clear, L(modifier) picks 4 or 2, which is ORed
        // with changed; otherwise changed is used as is.
        if ((changed & 6) == 0) {
            if (restartComposer.L(modifier)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        // The same pattern on mask 48: z(pieceImages) adds 32 or 16.
        if ((changed & 48) == 0) {
            if (restartComposer.z(pieceImages)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }
        // Only bits 1, 2 and 16 count in the second argument. Dirty 18 gives false, while dirty 20
        // (4 in place of 2) masks to 16 and gives true.
        if (restartComposer.p(dirty & 1, (dirty & 19) != 18)) {
            restartComposer.S0();
            if ((changed & 1) != 0 && !restartComposer.u0()) {
                restartComposer.E();
            }
            restartComposer.j0();
            j2.h_2 contentScale = j2.h_2.a_2.a();
            v.i0_2.a(pieceImages, null, modifier, l1.c_2.a_2.b(), contentScale, 0.0f, null, restartComposer, ((dirty >> 3) & 14) | 27696 | ((dirty << 6) & 896), 96);
        } else {
            restartComposer.E();
        }
        androidx.compose.runtime.z2_2 scope = restartComposer.m0();
        if (scope != null) {
            scope.M(new ChessboardLambda(changed, 0, modifier, pieceImages));
        }
    }
}
