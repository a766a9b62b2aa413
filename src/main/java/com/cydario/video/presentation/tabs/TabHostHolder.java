/*
 * Holds one tab host fragment reference in a final field set at construction.
 */
package com.cydario.video.presentation.tabs;

public final class TabHostHolder {
    public final TabHostFragment tabHost;

    public TabHostHolder(TabHostFragment tabHostFragment) {
        this.tabHost = tabHostFragment;
    }
}
