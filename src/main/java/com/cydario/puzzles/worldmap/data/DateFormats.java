/*
 * Holds one shared DateTimeFormatter that writes and parses dates as six digits (two each for
 * year, month and day) using US locale rules.
 */
package com.cydario.puzzles.worldmap.data;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class DateFormats {
    private static final DateTimeFormatter dateFormatter;

    static {
        dateFormatter = DateTimeFormatter.ofPattern("yyMMdd", Locale.US);
    }

    public static final DateTimeFormatter getDateFormatter() {
        return dateFormatter;
    }
}
