/*
 * Draws the move history as a grid. HistoryPanel sets up grid state and a background built from
 * AppColors.getSchemeL() and Paddings.getSpaceMedium(), with padding and spacing taken from
 * AppTheme. A cached HistoryGridContent, built from state and onMoveClick, emits the cells. It
 * then runs a GridScrollToIndexEffect keyed on state.getIndex() and registers a case-0
 * HistoryContentLambda on scope, which calls HistoryPanel again with the same modifier, state and
 * callback.
 */
package com.cydario.chessboard.history;

import androidx.compose.runtime.s_2;
import androidx.compose.runtime.z2_2;

import b0.s0_2;

import com.cydario.utils_ui.compose.theme.AppColors;
import com.cydario.utils_ui.compose.theme.AppTheme;
import com.cydario.utils_ui.compose.theme.Paddings;

import e0.e1_2;
import e0.z0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public final class HistoryPanelKt {
    public static final void HistoryPanel(@Nullable androidx.compose.ui.d_2 modifier, @Nullable HistoryMetadata state,
            @Nullable Function1 onMoveClick, @Nullable androidx.compose.runtime.n_2 composer, int changed) {
        s_2 restartComposer = composer.h(1996930316);
        // Unlike HistoryList, this includes the modifier bits 4 or 2, alongside 32 or 16 for state
        // and 256 or 128 for onMoveClick.
        int dirty = changed | (restartComposer.L(modifier) ? 4 : 2) | (restartComposer.z(state) ? 32 : 16) | (restartComposer.z(onMoveClick) ? 256 : 128);
        if (restartComposer.p(dirty & 1, (dirty & 147) != 146)) {
            restartComposer.S0();
            if ((changed & 1) != 0 && !restartComposer.u0()) {
                restartComposer.E();
            }
            restartComposer.j0();
            z0_2 gridState = e1_2.b(restartComposer);
            androidx.compose.ui.d_2 backgroundModifier = androidx.compose.foundation.f_2.b(modifier, AppColors.getSchemeL(), i0.g_2.a(Paddings.getSpaceMedium()));
            e0.b_2.b_3 columns = new e0.b_2.b_3();
            float verticalPadding = AppTheme.getContentPadding();
            float horizontalPadding = AppTheme.getItemSpacing();
            // The item spacing is passed first and third and the content padding second and
            // fourth; spacing 8 with padding 12 gives (8, 12, 8, 12).
            s0_2 contentPadding = new s0_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            b0.e_2.i_2 verticalArrangement = b0.e_2.m(AppTheme.getItemSpacing());
            b0.e_2.i_2 horizontalArrangement = b0.e_2.m(AppTheme.getItemSpacing());
            // The content is rebuilt when z reports a changed state or when the onMoveClick bits
            // are exactly 256; otherwise the cached HistoryGridContent is reused.
            boolean invalid = restartComposer.z(state) | (dirty & 896) == 256;
            Object itemsContent = restartComposer.x();
            if (invalid || itemsContent == androidx.compose.runtime.n_2.a_2.a()) {
                itemsContent = new HistoryGridContent(state, onMoveClick);
                restartComposer.q(itemsContent);
            }
            e0.h_2.a(columns, backgroundModifier, gridState, contentPadding, verticalArrangement, horizontalArrangement, null, false, null, (Function1) itemsContent, restartComposer, 0, 0, 912);
            // Keeps the current move in view whenever the selected index changes
            int index = state.getIndex();
            // state must be non-null here. The scroll effect is cached the same way as the
            // content, keyed by the boxed index handed to z0_2.d, so index 7 after 6 gives a new
            // GridScrollToIndexEffect(7, ...).
            boolean indexChanged = restartComposer.d(index) | restartComposer.L(gridState);
            Object scrollEffect = restartComposer.x();
            if (indexChanged || scrollEffect == androidx.compose.runtime.n_2.a_2.a()) {
                scrollEffect = new GridScrollToIndexEffect(index, gridState, null);
                restartComposer.q(scrollEffect);
            }
            androidx.compose.runtime.z0_2.d(restartComposer, Integer.valueOf(index), (Function2) scrollEffect);
        } else {
            restartComposer.E();
        }
        z2_2 scope = restartComposer.m0();
        if (scope != null) {
            // The final 0 selects the HistoryPanel case in HistoryContentLambda; changed is
            // forwarded, but that case passes a3_2.a(65) instead.
            scope.M(new HistoryContentLambda(modifier, state, onMoveClick, changed, 0));
        }
    }
}
