/*
 * Contract for a sale campaign: a banner drawable resource id plus non-null id, display name and
 * slug strings.
 */
package com.cydario.announcements.sale.campaign;

import org.jetbrains.annotations.NotNull;

public interface SaleCampaign {
    int getBannerRes();

    @NotNull
    String getId();

    @NotNull
    String getName();

    @NotNull
    String getSlug();
}
