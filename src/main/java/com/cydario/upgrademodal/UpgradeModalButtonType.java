/*
 * Lists four call-to-action button variants, each pairing a string resource for its label with a
 * fixed tracking string.
 */
package com.cydario.upgrademodal;

import com.cydario.R;

import org.jetbrains.annotations.NotNull;

public enum UpgradeModalButtonType {
    SIGN_UP_FOR_FREE(R.string.sign_up_for_free_e, "sign_up_for_free"),
    TRY_FOR_FREE(R.string.try_for_free, "try_for_free"),
    TRY_FOR_ZERO(R.string.try_for_price, "try_for_zero"),
    UPGRADE_TO_GOLD(R.string.upgrade_to_gold, "upgrade_to_gold");

    /**
     * Resource id of the label text, not the text itself.
     */
    private final int label;
    /**
     * Identifies the variant in tracking, independent of the displayed language.
     */
    @NotNull
    private final String trackingValue;

    UpgradeModalButtonType(int label, @NotNull String trackingValue) {

        this.label = label;
        this.trackingValue = trackingValue;
    }

    public int getLabel() {
        return label;
    }

    @NotNull
    public String getTrackingValue() {
        return trackingValue;
    }
}
