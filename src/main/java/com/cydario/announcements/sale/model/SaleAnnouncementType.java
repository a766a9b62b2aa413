/*
 * Lists the two sale announcement kinds. Each pairs an announcement id suffix, the analytics modal
 * type and a date index with an optional end date index. Callers read these through the getters,
 * and getEntries returns the cached Kotlin entries list in declaration order.
 */
package com.cydario.announcements.sale.model;

import com.cydario.analytics.event.sale.SaleModalType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum SaleAnnouncementType {
    FIRST("first_displayed", SaleModalType.FIRST, 0, 1),
    /**
     * LAST_CHANCE starts at index 1, the same index FIRST uses as its end, and has no end index,
     * so getEndDateIndex returns null for it.
     */
    LAST_CHANCE("last_chance_displayed", SaleModalType.LAST_CHANCE, 1, null);

    private static final kotlin.enums.EnumEntries<SaleAnnouncementType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int dateIndex;

    @NotNull
    private final String announcementIdSuffix;

    @NotNull
    private final SaleModalType modalType;

    @Nullable
    private final Integer endDateIndex;

    SaleAnnouncementType(String announcementIdSuffix, SaleModalType modalType, int dateIndex, Integer endDateIndex) {
        this.announcementIdSuffix = announcementIdSuffix;
        this.modalType = modalType;
        this.dateIndex = dateIndex;
        this.endDateIndex = endDateIndex;
    }

    @NotNull
    public static kotlin.enums.EnumEntries<SaleAnnouncementType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getAnnouncementIdSuffix() {
        return this.announcementIdSuffix;
    }

    public final int getDateIndex() {
        return this.dateIndex;
    }

    @Nullable
    public final Integer getEndDateIndex() {
        return this.endDateIndex;
    }

    @NotNull
    public final SaleModalType getModalType() {
        return this.modalType;
    }
}
