/*
 * Draws the move history as a scrolling list. HistoryList sets up list state, a background and
 * padding, and hands a cached HistoryRowContent, built from state and onClick, the job of emitting
 * items. It then runs a RowScrollToIndexEffect keyed on state.getIndex() so the list follows the
 * selected move. Finally it hands scope a HistoryListLambda with the same arguments, so the
 * function can be called again with them.
 */
package com.cydario.chessboard.history;

import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.z0_2;
import androidx.compose.runtime.z2_2;

import b0.s0_2;

import com.cydario.utils_ui.compose.theme.AppColors;
import com.cydario.utils_ui.compose.theme.AppTheme;

import d0.l0_2;
import d0.n0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class HistoryListKt {
    public static final void HistoryList(@Nullable androidx.compose.ui.d_2 modifier, @Nullable HistoryMetadata state,
            @Nullable Function1 onClick, @Nullable androidx.compose.runtime.n_2 composer, int changed) {
        s_2 restartComposer = composer.h(-173320446);
        // Bits 32 or 16 record state and bits 256 or 128 record onClick, each chosen by z.
        int dirty = (restartComposer.z(state) ? 32 : 16) | changed | (restartComposer.z(onClick) ? 256 : 128);
        if (restartComposer.p(dirty & 1, (dirty & 147) != 146)) {
            restartComposer.S0();
            if ((changed & 1) != 0 && !restartComposer.u0()) {
                restartComposer.E();
            }
            restartComposer.j0();
            l0_2 listState = n0_2.b(restartComposer);
            androidx.compose.ui.d_2 sizedModifier = z_2.e(modifier, 32);
            androidx.compose.ui.d_2 backgroundModifier = androidx.compose.foundation.f_2.c(AppColors.getSchemeL(), sizedModifier);
            s0_2 contentPadding = v_2.a(2, AppTheme.getContentPadding(), 0.0f);
            l1.e_2.b_2 verticalAlignment = l1.c_2.a_2.i();
            b0.e_2.i_2 horizontalArrangement = b0.e_2.m(2);
            // The content is rebuilt when z reports a changed state or when dirty & 896 equals
            // 256; otherwise the stored HistoryRowContent is reused.
            boolean invalid = restartComposer.z(state) | (dirty & 896) == 256;
            Object itemsContent = restartComposer.x();
            if (invalid || itemsContent == androidx.compose.runtime.n_2.a_2.a()) {
                itemsContent = new HistoryRowContent(state, onClick);
                restartComposer.q(itemsContent);
            }
            d0.d_2.b(backgroundModifier, listState, contentPadding, horizontalArrangement, verticalAlignment, null, false, null, (Function1) itemsContent, restartComposer, 221184, 456);
            // Keeps the current move in view whenever the selected index changes
            int index = state.getIndex();
            // state must be non-null, because getIndex is called on it. The effect is recreated
            // when the index or listState changes, and the boxed index handed to z0_2.d serves as
            // its key. Moving from index 4 to 5, for example, builds a new
            // RowScrollToIndexEffect(5, ...).
            boolean indexChanged = restartComposer.d(index) | restartComposer.L(listState);
            Object scrollEffect = restartComposer.x();
            if (indexChanged || scrollEffect == androidx.compose.runtime.n_2.a_2.a()) {
                scrollEffect = new RowScrollToIndexEffect(index, listState, null);
                restartComposer.q(scrollEffect);
            }
            z0_2.d(restartComposer, Integer.valueOf(index), (Function2) scrollEffect);
        } else {
            restartComposer.E();
        }
        // scope may be null, in which case nothing is registered; the lambda carries the original
        // changed value, not dirty.
        z2_2 scope = restartComposer.m0();
        if (scope != null) {
            scope.M(new HistoryListLambda(modifier, state, onClick, changed));
        }
    }
}
