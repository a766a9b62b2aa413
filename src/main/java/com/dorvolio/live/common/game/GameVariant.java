/*
 * Names each rated game variant as a rules Variant paired with a GameTimeClass. Each also carries
 * its lookup code, a rating weight, a verified-RD threshold, and the variant whose rating seeds a
 * new one. Plain chess is split into three entries by time class. Every other rules variant has a
 * single entry marked single-time-class, which matches any time class and takes its initial rating
 * from Blitz. Lookups go either by code, ignoring case, or by rules variant plus time class.
 */
package com.dorvolio.live.common.game;

import com.dorvolio.rules.Variant;

public enum GameVariant {

    Lightning(Variant.Chess, GameTimeClass.LIGHTNING, false,
            GameTimeClass.LIGHTNING.getValue(), 0.94, 60.0, null),
    Blitz(Variant.Chess, GameTimeClass.BLITZ, false,
            GameTimeClass.BLITZ.getValue(), 1.0, 80.0, null),
    Standard(Variant.Chess, GameTimeClass.STANDARD, false,
            GameTimeClass.STANDARD.getValue(), 1.1, 100.0, null),
    OddsChess(Variant.OddsChess, GameTimeClass.BLITZ, true,
            Variant.OddsChess.getCode(), 1.0, 80.0, Blitz),
    Chess960(Variant.Chess960, GameTimeClass.BLITZ, true,
            Variant.Chess960.getCode(), 1.0, 80.0, Blitz),
    KingOfTheHill(Variant.KingOfTheHill, GameTimeClass.BLITZ, true,
            Variant.KingOfTheHill.getCode(), 1.0, 80.0, Blitz),
    ThreeCheck(Variant.ThreeCheck, GameTimeClass.BLITZ, true,
            Variant.ThreeCheck.getCode(), 1.0, 80.0, Blitz),
    Crazyhouse(Variant.Crazyhouse, GameTimeClass.BLITZ, true,
            Variant.Crazyhouse.getCode(), 1.0, 80.0, Blitz),
    Bughouse(Variant.Bughouse, GameTimeClass.BLITZ, true,
            Variant.Bughouse.getCode(), 1.0, 80.0, Blitz);

    private final Variant gameType;

    private final GameTimeClass gameTimeClass;

    private final boolean singleTimeClass;

    private final String code;

    private final double ratingWeight;

    private final double verifiedRdThreshold;

    /**
     * Points to source game variant initial rating should be taken from.<br/>
     * Use <code>null</code> for new ratings not linked to existing ones.
     */
    private final GameVariant initialRatingFrom;

    GameVariant(Variant gameType, GameTimeClass gameTimeClass, boolean singleTimeClass, String code,
                double ratingWeight, double verifiedRdThreshold, GameVariant initialRatingFrom) {
        this.gameType = gameType;
        this.gameTimeClass = gameTimeClass;
        this.singleTimeClass = singleTimeClass;
        this.code = code;
        this.ratingWeight = ratingWeight;
        this.verifiedRdThreshold = verifiedRdThreshold;
        this.initialRatingFrom = initialRatingFrom;
    }

    /**
     * A null or unknown code gives null, and case is ignored, so "BLITZ" finds Blitz.
     */
    public static GameVariant fromCodeIgnoreCase(String code) {
        if (code == null) return null;
        for (GameVariant variant : values()) {
            if (code.equalsIgnoreCase(variant.code)) {
                return variant;
            }
        }
        return null;
    }

    /**
     * Returns the first constant in declaration order whose rules variant matches and that either
     * covers all time classes or has the same class. Variant.Chess with STANDARD skips Lightning
     * and Blitz and returns Standard, while Variant.Crazyhouse with LIGHTNING returns Crazyhouse.
     */
    public static GameVariant fromGameTypeAndTimeClass(final Variant gameType, final GameTimeClass gameTimeClass) {
        GameVariant result = null;

        // A null argument skips the search and yields null rather than an exception.
        if (gameType != null && gameTimeClass != null) {
            for (GameVariant variant : values()) {
                if (gameType == variant.gameType && (variant.singleTimeClass || variant.gameTimeClass == gameTimeClass)) {
                    result = variant;
                    break;
                }
            }

            // Reached only when the rules variant has no entry at all, or when Chess is paired
            // with a time class that has no entry.
            if (result == null) {
                throw new IllegalArgumentException("No " + GameVariant.class.getSimpleName() +
                        " for: gameType=" + gameType + ", gameTimeClass=" + gameTimeClass);
            }
        }

        return result;
    }

    public final String getCode() {
        return code;
    }
}
