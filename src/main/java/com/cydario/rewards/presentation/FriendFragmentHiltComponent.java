/*
 * Captures a visibility flag, header and content h1.g_2 values, two fi.n_2 slots and a Modifier.
 * It forwards them to RewardsBalanceKt.RewardsBalanceSection when invoked with a Composer.
 */
package com.cydario.rewards.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class FriendFragmentHiltComponent implements Function2 {
    public final boolean visible;
    public final h1.g_2 header;
    public final fi.n_2 startContent;
    public final fi.n_2 endContent;
    public final h1.g_2 content;
    public final Modifier modifier;
    public final int changed;

    public FriendFragmentHiltComponent(boolean visible, h1.g_2 header, fi.n_2 startContent, fi.n_2 endContent, h1.g_2 content, Modifier modifier, int changed) {
        this.visible = visible;
        this.header = header;
        this.startContent = startContent;
        this.endContent = endContent;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Unlike ArrowDirection, this passes changed as stored, with no bit set. It also returns
        // the section call's own result instead of Unit. The arguments are reordered, with changed
        // first and visible last.
        return RewardsBalanceKt.RewardsBalanceSection(this.changed, composer, this.modifier, this.startContent, this.endContent, this.header, this.content, this.visible);
    }
}
