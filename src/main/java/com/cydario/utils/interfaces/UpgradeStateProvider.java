package com.cydario.utils.interfaces;

import com.cydario.utils.upgrade.UpgradeOption;

import org.jetbrains.annotations.NotNull;

import pi.s1_2;

/**
 * Returns a stream of options, not a single value, so consumers see later changes.
 */
public interface UpgradeStateProvider {

    /**
     * A flow of upgrade options.
     */
    @NotNull
    s1_2<UpgradeOption> getUpgradeFlow();
}
