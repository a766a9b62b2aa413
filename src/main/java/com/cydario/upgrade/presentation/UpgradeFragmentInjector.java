package com.cydario.upgrade.presentation;

/**
 * Injects UpgradeWebSubManagementFragment; it is called at most once per fragment, from onAttach.
 */
public interface UpgradeFragmentInjector {
    void inject(UpgradeWebSubManagementFragment fragment);
}
