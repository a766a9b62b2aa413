/*
 * Exposes upgrade options as a StateFlow, so any collector immediately gets the current value.
 */
package com.cydario.utils.interfaces;

import com.cydario.utils.upgrade.UpgradeOption;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.flow.StateFlow;

public interface UpgradeStateProvider {

    /**
     * A flow of upgrade options.
     */
    @NotNull
    StateFlow<UpgradeOption> getUpgradeFlow();
}
