/*
 * Card draws a toolbar through ToolbarComponents.ToolbarWithSlots, whose title is a
 * LogoToolbarContent padded according to the window configuration. It first builds a dirty mask of
 * four two-bit fields, one per parameter, from the defaults bits and from composer checks. That
 * mask decides whether the body runs or the group is skipped with E. Either way, a ProgressLambda
 * is handed to the scope from m0 so Card can be called again; it holds the values actually used
 * plus the caller's changed and defaults.
 */
package com.cydario.utils_ui.compose.component;

import b0.b1_2;

import com.cydario.utils_ui.compose.theme.ColorScheme;
import com.cydario.utils_ui.compose.theme.Spacing;
import com.cydario.utils_ui.compose.util.WindowSizeClasses;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class CardComponentKt {

    public static final void Card(@Nullable androidx.compose.ui.d_2 modifier, long color,
            @Nullable fi.n_2<? super b1_2, ? super androidx.compose.runtime.n_2, ? super Integer, Unit> leadingSlot,
            @Nullable fi.n_2<? super b1_2, ? super androidx.compose.runtime.n_2, ? super Integer, Unit> trailingSlot,
            @Nullable androidx.compose.runtime.n_2 composer, int changed, int defaults) {
        androidx.compose.runtime.s_2 startRestartGroup = composer.h(2023398018);
        // the modifier argument is replaced by the default one only when bit 0 of defaults marks it omitted
        int dirty = changed;
        if ((defaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 6) == 0) {
            dirty |= startRestartGroup.z(modifier) ? 4 : 2;
        }
        // When color is omitted, the color bits 0x30 are filled, so startRestartGroup.e(color) is
        // never consulted.
        int colorDefaulted = defaults & 2;
        if (colorDefaulted != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.e(color) ? 32 : 16;
        }
        int leadingDefaulted = defaults & 4;
        fi.n_2 leading;
        if (leadingDefaulted != 0) {
            dirty |= 0x180;
            leading = leadingSlot;
        } else if ((changed & 0x180) == 0) {
            leading = leadingSlot;
            dirty |= startRestartGroup.z(leadingSlot) ? 256 : 128;
        } else {
            leading = leadingSlot;
        }
        int trailingDefaulted = defaults & 8;
        if (trailingDefaulted != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= startRestartGroup.z(trailingSlot) ? 2048 : 1024;
        }
        androidx.compose.ui.d_2 usedModifier;
        fi.n_2 trailing;
        // The body runs only when p accepts bit 0 of dirty and the test that dirty & 0x493 differs
        // from 1170 (0x492, the lower bit of each field). Example: four false checks give
        // 2|16|128|1024 = 1170, so the test is false. A true modifier check gives 1172, which
        // masks to 1168, so the test is true. A defaulted field such as 0x30 keeps its lower bit
        // and counts like a false check.
        if (startRestartGroup.p(dirty & 1, (dirty & 0x493) != 1170)) {
            androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
            // Defaults are resolved only in this branch: the modifier falls back to companion a_5,
            // color to ColorScheme.getSchemeK, and the two slots to null.
            usedModifier = (defaults & 1) != 0 ? companion : modifier;
            if (colorDefaulted != 0) {
                color = ColorScheme.getSchemeK();
            }
            if (leadingDefaulted != 0) {
                leading = null;
            }
            if (trailingDefaulted != 0) {
                trailing = null;
            } else {
                trailing = trailingSlot;
            }
            // Landscape phones get Spacing.getLarge and every other configuration gets
            // Spacing.getExtraLarge; the LogoToolbarContent title captures the result.
            float padding = WindowSizeClasses.isPhoneLandscape(WindowSizeClasses.rememberWindowConfiguration(startRestartGroup))
                    ? Spacing.getLarge() : Spacing.getExtraLarge();
            h1.g_2 title = h1.h_2.b(1601649768, new LogoToolbarContent(padding), startRestartGroup);
            int shifted = dirty << 3;
            // The modifier and color fields pass through unchanged (0xe, 0x70), and the title
            // field is fixed at 0x180. Leading and trailing move up one field through the shift of
            // 3, so leading 0x100 becomes 0x800. The defaults mask is 0 because every value is
            // already resolved.
            ToolbarComponents.ToolbarWithSlots(usedModifier, color, title, leading, trailing, startRestartGroup,
                    dirty & 0xe | 0x180 | dirty & 0x70 | shifted & 0x1c00 | shifted & 0xe000, 0);
        } else {
            // When skipped, nothing is resolved, so the replay lambda captures the arguments
            // exactly as received.
            startRestartGroup.E();
            usedModifier = modifier;
            trailing = trailingSlot;
        }
        androidx.compose.runtime.z2_2 scope = startRestartGroup.m0();
        if (scope != null) {
            // The replay keeps the original changed and defaults, so defaulted parameters are
            // resolved again on the next run.
            scope.M(new ProgressLambda(usedModifier, color, leading, trailing, changed, defaults));
        }
    }
}
