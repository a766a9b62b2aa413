/*
 * Draws a Lottie animation loaded from a raw resource as a clickable toggle, with playback tied to
 * a boolean value and an IntRange. A y1_2 created from j4_2.e(Boolean.FALSE) serves as the playing
 * flag. ba.b_2.a turns the loaded composition and that flag into a progress state. The progress
 * state feeds both the click action, a SettingsAction of kind 1, and a ToggleProgressEffect built
 * from the value, the playing flag, the progress and the range. At the end, the same call is
 * registered through scope.M as an AnimatedToggleContent carrying the resolved range.
 */
package com.cydario.utils_ui.compose.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.j4_2;
import androidx.compose.runtime.y1_2;
import androidx.compose.runtime.z0_2;
import androidx.compose.runtime.z2_2;
import androidx.compose.ui.Modifier;

import ba.q_2;

import com.cydario.settings.SettingsAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.Nullable;

public final class LottieToggle {

    public static final void Toggle(@Nullable Modifier modifier, int contentRes, boolean value, @Nullable IntRange range,
            @Nullable Composer composer, int changed) {
        ComposerImpl composerImpl = composer.h(1731397972);
        // dirty starts from changed, adds 4 or 2 from the modifier test and 32 or 16 from the
        // resource test, and always ORs in 0x580.
        int dirty = changed | (composerImpl.L(modifier) ? 4 : 2) | (composerImpl.d(contentRes) ? 32 : 16) | 0x580;
        IntRange resolvedRange;
        // 0x493 is 1171, so the second argument is false only when dirty has bit 0 clear and bits
        // 1, 4, 7 and 10 all set.
        if (composerImpl.p(dirty & 1, (dirty & 0x493) != 1170)) {
            composerImpl.S0();
            int flags;
            // Caller arguments are kept only when bit 0 of changed is set and u0 returns false.
            // Both branches clear bits 0x1c00 from flags.
            if ((changed & 1) != 0 && !composerImpl.u0()) {
                composerImpl.E();
                flags = dirty & ~0x1c00;
                resolvedRange = range;
            } else {
                // defaults: range 3..6, value true
                resolvedRange = new IntRange(3, 6, 1);
                flags = dirty & ~0x1c00;
                value = true;
            }
            composerImpl.j0();
            // playingState is created only when x returns the a_2.a() marker; on other passes the
            // object returned by x is used.
            Object playingState = composerImpl.x();
            if (playingState == Composer.a_2.a()) {
                playingState = j4_2.e(Boolean.FALSE);
                composerImpl.q(playingState);
            }
            y1_2 playing = (y1_2) playingState;
            // The composition is requested for contentRes through q_2.e_2.a and ba.z_2.c. The
            // progress call receives that value and the current playing flag.
            ba.p_2 compositionResult = ba.z_2.c(q_2.e_2.a(contentRes), composerImpl);
            ba.c_2 progressState = ba.b_2.a(compositionResult.getValue(), (Boolean) playing.getValue(), null, 0, composerImpl, 1020);
            com.airbnb.lottie.i_2 composition = compositionResult.getValue();
            boolean progressChanged = composerImpl.L(progressState);
            Object onClick = composerImpl.x();
            if (progressChanged || onClick == Composer.a_2.a()) {
                onClick = new SettingsAction(1, progressState);
                composerImpl.q(onClick);
            }
            // flags << 6 & 0x380 moves bits 1 to 3 of flags into bits 7 to 9. For example, flags 6
            // gives 0x180.
            ba.l_2.a(composition, (Function0) onClick, modifier, null, composerImpl, flags << 6 & 0x380, 0, 131064);
            Boolean isPlaying = (Boolean) playing.getValue();
            // getClass() throws NullPointerException if the playing state holds null.
            isPlaying.getClass();
            Float currentProgress = ((Number) progressState.getValue()).floatValue();
            Boolean valueKey = value;
            // The three tests are joined with non-short-circuit |, so each one runs on every pass.
            boolean effectChanged = composerImpl.z(resolvedRange) | composerImpl.L(progressState) | composerImpl.L(valueKey);
            Object effect = composerImpl.x();
            // The effect object is reused until resolvedRange, progressState or value changes.
            if (effectChanged || effect == Composer.a_2.a()) {
                ToggleProgressEffect progressEffect = new ToggleProgressEffect(value, playing, progressState, resolvedRange, null);
                composerImpl.q(progressEffect);
                effect = progressEffect;
            }
            // z0_2.e receives the playing flag, the current progress as a Float, the value and the
            // effect object.
            z0_2.e(isPlaying, currentProgress, valueKey, (Function2) effect, composerImpl);
        } else {
            composerImpl.E();
            // When the body is skipped, the passed range is kept, so the replay below carries it
            // unchanged.
            resolvedRange = range;
        }
        // m0 may return null. When it does not, M receives a replay holding the resolved range and
        // value, so a replay uses 3..6 and true whenever the defaults branch ran.
        z2_2 scope = composerImpl.m0();
        if (scope != null) {
            scope.M(new AnimatedToggleContent(modifier, contentRes, value, resolvedRange, changed));
        }
    }

    /**
     * Reads the progress state's value as a float and throws ClassCastException if the value is
     * not a Number.
     */
    public static final float progress(ba.c_2 progressState) {
        return ((Number) progressState.getValue()).floatValue();
    }
}
