/*
 * Returns an AvatarEditorState for the composer. When composer.x() equals Composer.Companion.a(),
 * a new state is created, passed to composer.q and returned; otherwise the existing object is cast
 * and returned.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RememberHolder {
    @NotNull
    public static final AvatarEditorState rememberHolder(@Nullable Composer composer) {
        Object remembered = composer.x();
        if (remembered == Composer.Companion.a()) {
            remembered = new AvatarEditorState();
            composer.q(remembered);
        }
        return (AvatarEditorState) remembered;
    }
}
