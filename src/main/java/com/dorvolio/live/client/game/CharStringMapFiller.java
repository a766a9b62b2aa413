package com.dorvolio.live.client.game;

import java.util.HashMap;

public final class CharStringMapFiller {
    /**
     * Stores ch0→str1 and ch1→str2. Each char comes before the string it maps to. The map is raw,
     * so key and value types go unchecked.
     */
    public static void fillCharToString(char ch0,
                                        HashMap c,
                                        String str1, char ch1,
                                        String str2) {
        c.put(ch0, str1);
        c.put(ch1, str2);
    }
}
