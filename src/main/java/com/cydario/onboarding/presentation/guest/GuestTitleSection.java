package com.cydario.onboarding.presentation.guest;

import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.cydario.utils_ui.compose.component.TextComponents;
import com.cydario.utils_ui.compose.theme.AppTheme;
import com.cydario.utils_ui.compose.theme.LayoutDimensions;
import com.cydario.utils_ui.compose.theme.TypographyKt;
import com.cydario.utils_ui.compose.util.WindowSizeClasses;

import org.jetbrains.annotations.Nullable;

import v2.r1_2;

/**
 * Draws a title and a subtitle as two ThemedText items. The title uses Title5 with screen padding
 * on all sides. The subtitle uses a Title3-based style, padding that depends on whether the window
 * counts as wide, and a size constraint taken from LayoutDimensions. When p returns false nothing
 * is drawn, and in both cases a GuestTitleLambda with the same ids is registered afterwards.
 */
public final class GuestTitleSection {
    public static final void showTitleAndSubtitle(int titleId, int subtitleId, @Nullable Composer composer, int changed) {
        ComposerImpl restartGroup = composer.h(-473475212);
        // The ids are checked with d rather than z. Example: changed 0 with both d calls false
        // gives 2|16 = 18, 18 & 0x13 is 18, and p gets false; if only titleId reports true, dirty
        // is 20, 20 & 0x13 is 16, and p gets true.
        int dirty = changed | (restartGroup.d(titleId) ? 4 : 2) | (restartGroup.d(subtitleId) ? 32 : 16);
        if (restartGroup.p(dirty & 1, (dirty & 0x13) != 18)) {
            boolean isWideScreen = WindowSizeClasses.isWideScreen(WindowSizeClasses.currentWindowSizeClass(restartGroup));
            Modifier.Companion modifier = Modifier.a_5;
            Modifier titleModifier = v_2.f(modifier, AppTheme.getScreenPadding());
            String title = q2.g_2.c(restartGroup, titleId);
            r1_2.a_2 textStyleCompanion = r1_2.d;
            TextComponents.ThemedText(title, titleModifier, 0, false, 0, 0, 0L, TypographyKt.getTitle5(), 0, restartGroup, 0, 764);
            Modifier subtitlePadding;
            // Narrow windows get v_2.f with screen padding, the same call the title uses. Wide
            // windows get v_2.h with the padding, 0.0F and 2.
            if (!isWideScreen) {
                subtitlePadding = v_2.f(modifier, AppTheme.getScreenPadding());
            } else {
                if (!isWideScreen) {
                    throw new sh.o_2(0);
                }
                subtitlePadding = v_2.h(modifier, AppTheme.getScreenPadding(), 0.0F, 2);
            }
            // Size constraint first, then padding; then applies them in that order, so swapping
            // them changes which one sees the other.
            Modifier subtitleModifier = z_2.s(modifier, 0.0F, LayoutDimensions.getHeight(), 1).then(subtitlePadding);
            TextComponents.ThemedText(q2.g_2.c(restartGroup, subtitleId), subtitleModifier, 0, false, 0, 0, 0L,
                    r1_2.D(TypographyKt.getTitle3(), 0L, 0L, 3, null, 16744447), 0, restartGroup, 0, 764);
        } else {
            restartGroup.E();
        }
        ScopeUpdateScope scope = restartGroup.m0();
        if (scope != null) {
            scope.M(new GuestTitleLambda(titleId, subtitleId, changed));
        }
    }
}
