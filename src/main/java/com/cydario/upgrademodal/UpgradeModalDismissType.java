/*
 * The two ways the upgrade modal can be dismissed, each with its own tracking string.
 */
package com.cydario.upgrademodal;

import org.jetbrains.annotations.NotNull;

public enum UpgradeModalDismissType {
    CLOSE_ICON("close_icon"),
    DISMISS("dismiss");

    @NotNull
    private final String trackingValue;

    UpgradeModalDismissType(@NotNull String trackingValue) {

        this.trackingValue = trackingValue;
    }

    @NotNull
    public String getTrackingValue() {
        return trackingValue;
    }
}
