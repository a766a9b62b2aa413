package com.dorvolio.live.client.game;

import java.util.HashMap;

public final class StringCharMapFiller {
    /**
     * Stores firstKey→firstValue and secondKey→secondValue. Each char is passed before its string but stored as that
     * string's value.
     */
    public static void fillStringToChar(char firstValue,
                                        HashMap map,
                                        String firstKey, char secondValue,
                                        String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }
}
