/*
 * Draws a full-width area of a given height whose drawing comes from an ArrowTipDrawer built from
 * a direction and a color and passed to v.q_2.a. Bits 0, 1 and 2 of defaults mark the modifier,
 * size and direction as defaulted. Those bits fix the matching dirty bits, and when the body runs
 * they replace the arguments with Modifier.a_5, 24 and ArrowDirection.DOWNWARD. The drawer is
 * rebuilt only when the direction or color dirty bits read 256 or 2048, or when x returns the
 * a_2.a() marker. Finally a SpacerContent is registered through scope.M when m0 returns a scope.
 */
package com.cydario.utils_ui.compose.component;

import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.z2_2;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import v.q_2;

public final class VerticalSpacer {
    public static final void Spacer(@Nullable Modifier modifier, float size, @Nullable ArrowDirection direction, long color,
            @Nullable Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = composer.h(1625679683);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.L(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int sizeDefault = defaults & 2;
        if (sizeDefault != 0) {
            // Size is always tested with c when it is not defaulted; no bits of changed skip that
            // test, unlike for modifier and direction.
            dirty |= 48;
        } else {
            dirty |= composerImpl.c(size) ? 32 : 16;
        }
        int directionDefault = defaults & 4;
        if (directionDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            // A null direction is passed to d as -1, because it has no ordinal.
            dirty |= composerImpl.d(direction == null ? -1 : direction.ordinal()) ? 256 : 128;
        }
        // Color has no defaults bit. Its 1024 or 2048 bit is added only when the 3072 bits of
        // changed are clear.
        if ((changed & 3072) == 0) {
            dirty |= composerImpl.e(color) ? 2048 : 1024;
        }
        if (composerImpl.p(dirty & 1, (dirty & 1171) != 1170)) {
            if (modifierDefault != 0) {
                modifier = Modifier.a_5;
            }
            if (sizeDefault != 0) {
                // For example, defaults 2 sets size to 24 even if the caller passed 8.
                size = 24;
            }
            if (directionDefault != 0) {
                direction = ArrowDirection.DOWNWARD;
            }
            Modifier sizedModifier = z_2.e(z_2.d(modifier, 1.0f), size);
            // The two tests are joined with non-short-circuit |. For example, dirty & 896 equal to
            // 256 rebuilds the drawer even when the color bits read 1024.
            boolean invalid = ((dirty & 896) == 256) | ((dirty & 7168) == 2048);
            Object drawer = composerImpl.x();
            if (invalid || drawer == Composer.a_2.a()) {
                drawer = new ArrowTipDrawer(direction, color);
                composerImpl.q(drawer);
            }
            q_2.a(0, composerImpl, sizedModifier, (Function1) drawer);
        } else {
            composerImpl.E();
        }
        z2_2 scope = composerImpl.m0();
        if (scope != null) {
            // The replay captures modifier, size and direction after any default substitution in
            // the body, along with the original changed and defaults words.
            scope.M(new SpacerContent(modifier, size, direction, color, changed, defaults));
        }
    }
}
