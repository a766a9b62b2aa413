/*
 * Component contract that injects the tab host fragment's dependencies. The base class calls it
 * once, on first attach.
 */
package com.cydario.video.presentation.tabs;

public interface TabHostComponent {
    void inject(TabHostFragment tabHostFragment);
}
