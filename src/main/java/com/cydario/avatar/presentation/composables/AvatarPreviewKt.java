/*
 * Shows the avatar preview. When the composition-local read through f3_2 is true, it draws the
 * drawable R.drawable.avatar_preview tinted with Palette's colorCapY. Otherwise it plays the Rive
 * animation R.raw.shadow_avatar with the given alignment. Either way, it then hands an
 * AvatarAlignmentLambda to the scope so the same modifier and alignment are reused on later runs.
 */
package com.cydario.avatar.presentation.composables;

import app.rive.runtime.kotlin.core.Alignment;

import com.cydario.R;
import com.cydario.utils_ui.compose.component.RiveAnimationComponents;
import com.cydario.utils_ui.compose.theme.Palette;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

public final class AvatarPreviewKt {
    public static final void AvatarPreview(@Nullable Modifier modifier, @Nullable Alignment alignment, @Nullable Composer composer, int i) {
        ComposerImpl composerImpl = composer.h(430786558);
        // Bit 4 or 2, from composer.L(modifier), is ORed onto the caller's flags i.
        int dirty = (composerImpl.L(modifier) ? 4 : 2) | i;
        if (composerImpl.p(dirty & 1, (dirty & 19) != 18)) {
            // In inspection mode a static image replaces the Rive animation
            if (((Boolean) composerImpl.N(androidx.compose.ui.platform.f3_2.a())).booleanValue()) {
                composerImpl.M(200245694);
                w1.d_2 painter = q2.c_2.a(R.drawable.avatar_preview, composerImpl, 0);
                l1.e_2 placement = l1.c_2.a_2.b();
                long colorCapY = Palette.getColorCapY();
                // (dirty << 6) & 896 moves the modifier bits (mask 14) up to mask 896. For
                // example, dirty 4 becomes 256, which is then ORed with 3120.
                v.i0_2.a(painter, null, modifier, placement, null, 0.0F, new s1.q0_2(colorCapY, 5), composerImpl, ((dirty << 6) & 896) | 3120, 48);
                composerImpl.G();
            } else {
                composerImpl.M(200523547);
                // (dirty << 3) & 112 moves the same modifier bits to mask 112. For example, 4
                // becomes 32, which is then ORed with 1572864.
                RiveAnimationComponents.RiveAnimationWithDefaults(R.raw.shadow_avatar, modifier, false, null, null, alignment, null, composerImpl, ((dirty << 3) & 112) | 1572864, 262076);
                composerImpl.G();
            }
        } else {
            composerImpl.E();
        }
        // This runs after either branch, and also when rendering was skipped.
        androidx.compose.runtime.z2_2 scope = composerImpl.m0();
        if (scope != null) {
            scope.M(new AvatarAlignmentLambda(modifier, alignment, i));
        }
    }
}
