/*
 * Composable that shows a themed text saying no results were found for the current filters, at
 * full width with the theme padding. Depending on composerImpl.p, it either emits the text or
 * calls E. In both cases it registers EmptyResultsLambda on the scope from m0, so a restart runs
 * this function again.
 */
package com.cydario.video.presentation.videolist.composables;

import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.z2_2;
import androidx.compose.ui.Modifier;

import com.cydario.R;
import com.cydario.utils_ui.compose.component.TextComponents;
import com.cydario.utils_ui.compose.theme.AppTheme;

import org.jetbrains.annotations.Nullable;

public final class EmptyResultsView {

    public static final void ShowEmptyResults(@Nullable Composer composer, int changed) {
        s_2 composerImpl = composer.h(-307996225);
        if (composerImpl.p(1 & changed, changed != 0)) {
            TextComponents.ThemedText(q2.g_2.c(composerImpl, R.string.no_results_found_for_filters_modify_search), v_2.f(z_2.d(Modifier.Companion, 1.0F), AppTheme.getPadding()), 0, false, 0, 0, 0L, null, 3, composerImpl, 0, 508);
        } else {
            composerImpl.E();
        }
        z2_2 scope = composerImpl.m0();
        // A null scope leaves nothing to restart, so no block is registered.
        if (scope != null) {
            scope.M(new EmptyResultsLambda());
        }
    }
}
