package com.cydario.lessons.presentation;

import org.jetbrains.annotations.NotNull;

/**
 * Each constant carries a fixed int: START is 0 and END is 1.
 */
enum Boundary {
    START(0),
    END(1);

    private static final xh.a_2 $ENTRIES = xh.b_2.a(values());
    @NotNull
    public static final Companion Companion = new Companion();
    private final int value;

    Boundary(int value) {
        this.value = value;
    }

    @NotNull
    public static xh.a_2<Boundary> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {}
}
