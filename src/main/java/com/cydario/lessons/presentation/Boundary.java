/*
 * Two-constant enum in which each constant carries a fixed integer, START holding 0 and END
 * holding 1, read through getValue. getEntries returns the constants as a list built once from
 * values().
 */
package com.cydario.lessons.presentation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

enum Boundary {
    START(0),
    END(1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion();
    private final int value;

    Boundary(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<Boundary> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {}
}
