/*
 * Draws themed spacers in Compose. Each one sizes its modifier from
 * LayoutDimensions.getSpacerThickness, remembers a draw callback keyed on the color, and passes
 * both to v.q_2.a. Each entry point opens a restart group and registers a matching lambda
 * (SpacerLambda or SpacerBoxLambda) so its scope can rerun it with the same arguments.
 */
package com.cydario.utils_ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class ThemedSpacerKt {
    public static final void ThemedSpacer(@Nullable Modifier modifier, float size, long color,
            @Nullable Composer composer, int changed, int defaults) {
        ComposerImpl restartComposer = composer.startRestartGroup(-6250841);
        // The size slot is always marked with 0x30, so size never causes a change check.
        int sizeDirty = changed | 0x30;
        int colorDefault = defaults & 4;
        int dirty;
        // When bit 4 of defaults is set, the color slot is marked as well: 0x1b0 is 0x30 | 0x180.
        // Otherwise the color uses 256 if the composer reports it changed and 128 if not.
        if (colorDefault != 0) {
            dirty = changed | 0x1b0;
        } else {
            dirty = sizeDirty | (restartComposer.changed(color) ? 256 : 128);
        }
        int colorChanged = 1;
        // The second argument is false only when bit 0 is clear and the modifier and color slots
        // both read unchanged, i.e. dirty & 0x93 equals 146 (2 | 16 | 128).
        if (restartComposer.p(dirty & 1, (dirty & 0x93) != 146)) {
            // The size argument is replaced with the theme spacer thickness before use, so this
            // value also goes into the callback and the restart lambda.
            size = com.cydario.utils_ui.compose.theme.LayoutDimensions.getSpacerThickness();
            // A defaulted color falls back to ColorScheme.getSchemeC().
            if (colorDefault != 0) {
                color = com.cydario.utils_ui.compose.theme.ColorScheme.getSchemeC();
            }
            Modifier sizedModifier = androidx.compose.foundation.layout.z_2.e(modifier, size);
            // Recreate the draw callback only when the color changed.
            int invalid = (dirty & 0x380) != 256 ? 0 : colorChanged;
            Object onDraw = restartComposer.rememberedValue();
            if (invalid != 0 || onDraw == Composer.Companion.getEmpty()) {
                onDraw = new ThemedSpacerDrawer(color, size);
                restartComposer.updateRememberedValue(onDraw);
            }
            // The sized modifier and the remembered draw callback go to v.q_2.a.
            v.q_2.a(0, restartComposer, sizedModifier, (Function1) onDraw);
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda gets the resolved size and color but the original flags and
            // defaults mask.
            endRestartGroup.updateScope(new SpacerLambda(modifier, size, color, changed, defaults));
        }
    }

    public static final void ThemedSpacerBox(@Nullable Modifier modifier, float size, long color,
            @Nullable Composer composer, int changed) {
        ComposerImpl restartComposer = composer.startRestartGroup(-1517848199);
        // Unlike ThemedSpacer, the modifier is checked (4 if changed, 2 if not) and the color is
        // always checked, since this variant has no defaults mask.
        int dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed | 0x30
                | (restartComposer.changed(color) ? 256 : 128);
        int colorChanged = 1;
        if (restartComposer.p(dirty & 1, (dirty & 0x93) != 146)) {
            size = com.cydario.utils_ui.compose.theme.LayoutDimensions.getSpacerThickness();
            // The modifier first goes through z_2.b, and z_2.q is then applied with the thickness.
            Modifier sizedModifier = androidx.compose.foundation.layout.z_2.q(
                    androidx.compose.foundation.layout.z_2.b(modifier), size);
            // Recreate the draw callback only when the color changed.
            int invalid = (dirty & 0x380) != 256 ? 0 : colorChanged;
            Object onDraw = restartComposer.rememberedValue();
            if (invalid != 0 || onDraw == Composer.Companion.getEmpty()) {
                onDraw = new ThemedSpacerBoxDrawer(color, size);
                restartComposer.updateRememberedValue(onDraw);
            }
            v.q_2.a(0, restartComposer, sizedModifier, (Function1) onDraw);
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the thickness-resolved size, so reruns see that value as
            // their size argument.
            endRestartGroup.updateScope(new SpacerBoxLambda(modifier, size, color, changed));
        }
    }
}
