/*
 * Returns one CoachAnimationState kept in the composer. A new instance is created and stored only
 * when composer.x() yields the Composer.Companion.a() marker; otherwise the stored instance is
 * cast and returned.
 */
package com.cydario.avatar.presentation.composables;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.compose.runtime.Composer;

public final class RememberAvatarStateKt {
    @NotNull
    public static final CoachAnimationState rememberAvatarState(@Nullable Composer composer) {
        Object remembered = composer.x();
        if (remembered == Composer.Companion.a()) {
            remembered = new CoachAnimationState();
            composer.q(remembered);
        }
        return (CoachAnimationState) remembered;
    }
}
