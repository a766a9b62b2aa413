package com.dorvolio.live.client.game;

import java.util.HashMap;

public final class CharStringMapFiller {
    /**
     * Stores firstKey→firstValue and secondKey→secondValue. Each char comes before the string it maps to. The map is raw,
     * so key and value types go unchecked.
     */
    public static void fillCharToString(char firstKey,
                                        HashMap map,
                                        String firstValue, char secondKey,
                                        String secondValue) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }
}
