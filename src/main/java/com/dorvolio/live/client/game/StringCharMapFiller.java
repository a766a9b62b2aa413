package com.dorvolio.live.client.game;

import java.util.HashMap;

public final class StringCharMapFiller {
    /**
     * Stores str0→ch0 and str1→ch1. Each char is passed before its string but stored as that
     * string's value.
     */
    public static void fillStringToChar(char ch0,
                                        HashMap c,
                                        String str0, char ch1,
                                        String str1) {
        c.put(str0, ch0);
        c.put(str1, ch1);
    }
}
