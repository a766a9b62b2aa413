/*
 * Draws the "vs" icon from the ic_vs drawable through PainterIcon, with the vs string resource,
 * colored with Palette.getColorCapW(). The modifier and size can each be left to their defaults
 * through bits in the defaults mask. It runs inside a restart group and registers VsIconLambda so
 * the scope can redraw it.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.cydario.R;

import org.jetbrains.annotations.Nullable;

public final class VsIconKt {
    public static final void VsIcon(@Nullable Modifier modifier, float size, @Nullable Composer composer, int changed,
            int defaults) {
        ComposerImpl restartComposer = composer.startRestartGroup(1509826334);
        int modifierDefault = defaults & 1;
        int modifierDirty;
        Modifier usedModifier;
        // Bit 1 of defaults marks the modifier as defaulted: its flags become 6 and the passed
        // value is swapped for Modifier.Companion inside the body.
        if (modifierDefault != 0) {
            modifierDirty = changed | 6;
            usedModifier = modifier;
        } else {
            usedModifier = modifier;
            modifierDirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        }
        int sizeDefault = defaults & 2;
        int dirty;
        // Bit 2 of defaults marks the size as defaulted (flags 0x30); otherwise size uses 32 when
        // changed and 16 when not.
        if (sizeDefault != 0) {
            dirty = modifierDirty | 0x30;
        } else {
            dirty = modifierDirty | (restartComposer.changed(size) ? 32 : 16);
        }
        // The body is skipped only when bit 0 is clear and both modifier and size read unchanged
        // (2 and 16), i.e. dirty & 0x13 equals 18.
        if (restartComposer.p(dirty & 1, (dirty & 0x13) != 18)) {
            if (modifierDefault != 0) {
                usedModifier = Modifier.Companion;
            }
            if (sizeDefault != 0) {
                // A defaulted size becomes 70, e.g. defaults = 2 draws a 70-sized icon with the
                // given modifier.
                size = 70;
            }
            // NaN is passed as the first dimension and size as the second.
            long iconSize = com.cydario.onboarding.presentation.signup.email.DpSizeUtils.dpSize(Float.NaN, size);
            // dirty << 3 & 0x70 shifts the modifier's slot up by one, so a changed modifier (4)
            // becomes 32 for PainterIcon.
            com.cydario.utils_ui.compose.component.PainterIconKt.PainterIcon(
                    q2.c_2.a(R.drawable.ic_vs, restartComposer, 0), usedModifier, iconSize,
                    q2.g_2.c(restartComposer, R.string.vs), 4, 0.0F, 0.0F,
                    com.cydario.utils_ui.compose.theme.Palette.getColorCapW(), 0L, restartComposer,
                    dirty << 3 & 0x70 | 0xc06000, 352);
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda gets the modifier after defaulting and the size after defaulting,
            // together with the original flags and defaults mask.
            endRestartGroup.updateScope(new VsIconLambda(usedModifier, size, changed, defaults));
        }
    }
}
