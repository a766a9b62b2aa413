/*
 * A single shared sale campaign whose id, display name, slug and banner drawable are fixed static
 * values, read through the SaleCampaign getters. Equality and hashing depend only on the type, so
 * any two instances compare equal and hash alike.
 */
package com.cydario.announcements.sale.campaign;

import com.cydario.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DiwaliSaleCampaign implements SaleCampaign {
    private static final int bannerRes;

    @NotNull
    private static final String slug;

    @NotNull
    public static final DiwaliSaleCampaign INSTANCE = new DiwaliSaleCampaign();

    @NotNull
    private static final String title = "Diwali";

    @NotNull
    private static final String campaignId = "diwali_sale_2026_11";

    static {
        // slug and bannerRes are assigned here, after INSTANCE has been built; the constructor
        // calls no getter, so both are set before any getter can read them.
        slug = "diwali";
        bannerRes = R.drawable.diwali_promo_banner;
    }

    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof DiwaliSaleCampaign);
    }

    @Override // com.cydario.announcements.sale.campaign.SaleCampaign
    @NotNull
    public String getId() {
        return campaignId;
    }

    @Override // com.cydario.announcements.sale.campaign.SaleCampaign
    @NotNull
    public String getName() {
        return title;
    }

    @Override // com.cydario.announcements.sale.campaign.SaleCampaign
    public int getBannerRes() {
        return bannerRes;
    }

    @Override // com.cydario.announcements.sale.campaign.SaleCampaign
    @NotNull
    public String getSlug() {
        return slug;
    }

    public int hashCode() {
        return -237837785;
    }

    @NotNull
    public String toString() {
        return "DiwaliSale";
    }
}
