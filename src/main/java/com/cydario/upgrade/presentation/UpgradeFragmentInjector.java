package com.cydario.upgrade.presentation;

/**
 * Injects UpgradeFragmentBase; it is called at most once per fragment, from onAttach.
 */
public interface UpgradeFragmentInjector {
    void inject(UpgradeFragmentBase fragment);
}
