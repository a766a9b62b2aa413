/*
 * Two experiment variants, each tied to a fixed string key returned by getKey.
 */
package com.cydario.experiments.model;

import org.jetbrains.annotations.NotNull;

/** Enum representing different experiment variants. */
public enum ExperimentVariant {
    CONTROL("control"),
    TRY_FOR_ZERO("tryForZero");

    /**
     * Built once from values() when the enum loads, so getEntries returns the same list on each
     * call, in declaration order.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final ExperimentVariantCompanion Companion = new ExperimentVariantCompanion();
    @NotNull
    private final String key;

    ExperimentVariant(String key) { this.key = key; }

    @NotNull
    public static kotlin.enums.EnumEntries<ExperimentVariant> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    /**
     * Companion of the enum; has no members.
     */
    public static final class ExperimentVariantCompanion {}
}
