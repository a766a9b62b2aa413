/*
 * Captures the tablet play section's state, avatar, view model, callback and flags so that Compose
 * can call it later with a composer. Each call passes them to PlayScreenKt.TabletPlaySection.
 */
package com.cydario.play;

import androidx.compose.runtime.Composer;

import com.cydario.avatar.model.Avatar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarStateLambda implements Function2 {
    public final PlayViewModel.State state;
    public final Avatar avatar;
    public final com.cydario.avatar.presentation.AvatarViewModel viewModel;
    public final Function1 onSelect;
    public final int changedFlags;

    public AvatarStateLambda(PlayViewModel.State state, Avatar avatar, com.cydario.avatar.presentation.AvatarViewModel viewModel, Function1 function1, int i) {
        this.state = state;
        this.avatar = avatar;
        this.viewModel = viewModel;
        this.onSelect = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flag argument is discarded after its null check; the flags stored at construction
        // are passed instead.
        return PlayScreenKt.TabletPlaySection(this.changedFlags, composer, this.avatar, this.viewModel, this.state, this.onSelect);
    }
}
