/*
 * Checks which rating class a seek gets from its variant and time control, through
 * GameSeek.getGameVariant.
 */
package com.dorvolio.live.client.game;

import static org.junit.Assert.assertEquals;

import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.live.common.game.GameVariant;
import com.dorvolio.rules.Variant;

import org.junit.Test;

public class GameSeekTimeClassTest {

    private static GameSeek seek(Variant variant, int minutes, int incrementSeconds) {
        // Times are passed in tenths of a second: 5 minutes become 5 × 60 × 10 = 3000 and a 1 s
        // increment becomes 10, with all other arguments fixed.
        return new GameSeek(1L, null, new User("me"), null, variant, GameSeek.DEFAULT_COLOR, true,
                new GameTimeConfig(minutes * 60 * 10, incrementSeconds * 10), null);
    }

    @Test
    public void seekRatingClassFollowsItsTimeControl() {
        assertEquals(GameVariant.Lightning, seek(Variant.Chess, 1, 0).getGameVariant());
        assertEquals(GameVariant.Blitz, seek(Variant.Chess, 5, 0).getGameVariant());
        assertEquals(GameVariant.Standard, seek(Variant.Chess, 30, 0).getGameVariant());
        // A Chess960 seek gets GameVariant.Chess960 even at one minute, where a Chess seek would
        // be Lightning.
        assertEquals(GameVariant.Chess960, seek(Variant.Chess960, 1, 0).getGameVariant());
    }

    @Test
    public void thresholdsCountFortyIncrementsAndAreInclusive() {
        // 2 min + 40 x 1 s = 160 s stays below blitz; 3 min is blitz.
        assertEquals(GameVariant.Lightning, seek(Variant.Chess, 2, 1).getGameVariant());
        assertEquals(GameVariant.Blitz, seek(Variant.Chess, 3, 0).getGameVariant());
        // 10 min + 40 x 5 s = 800 s is blitz; 15 min is standard, as is 10 min + 40 x 8 s.
        assertEquals(GameVariant.Blitz, seek(Variant.Chess, 10, 5).getGameVariant());
        assertEquals(GameVariant.Standard, seek(Variant.Chess, 15, 0).getGameVariant());
        assertEquals(GameVariant.Standard, seek(Variant.Chess, 10, 8).getGameVariant());
    }
}
