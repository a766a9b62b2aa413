/*
 * Factory function that returns a fresh browse fragment instance on every call, never a cached
 * one.
 */
package com.cydario.video.presentation.tabs;

import com.cydario.video.presentation.browse.BrowseFragment;

import kotlin.jvm.functions.Function0;

public final class TabFragmentFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TabHostFragment.Companion companion = TabHostFragment.Companion;
        return new BrowseFragment();
    }
}
