/*
 * Lists the supported game variants, each bound to a lookup code, a display name, a player count,
 * a rules singleton and a MoveDecoder for its move codes. Callers resolve a variant with fromCode,
 * then use getGameRules and getMoveEncoder to check and decode moves.
 */
package com.dorvolio.rules;

import com.dorvolio.rules.bughouse.BughouseMoveDecoder;
import com.dorvolio.rules.bughouse.BughouseRules;
import com.dorvolio.rules.chess.ChessRules;
import com.dorvolio.rules.chess.MoveCodeParser;
import com.dorvolio.rules.chess960.Chess960Rules;
import com.dorvolio.rules.crazyhouse.CrazyhouseMoveParser;
import com.dorvolio.rules.crazyhouse.CrazyhouseRules;
import com.dorvolio.rules.kingofthehill.KingOfTheHillRules;
import com.dorvolio.rules.threecheck.ThreeCheckRules;

public enum Variant {
    /**
     * Each constant built with new MoveCodeParser() holds its own parser instance; OddsChess
     * shares the ChessRules singleton with Chess.
     */
    Chess("chess", "Standard Chess", 2, ChessRules.getInstance(), new MoveCodeParser()),
    OddsChess("oddschess", "Odds Chess", 2, ChessRules.getInstance(), new MoveCodeParser()),
    Chess960("chess960", "Chess960", 2, Chess960Rules.getInstance(), new MoveCodeParser()),
    KingOfTheHill("kingofthehill", "King of the Hill", 2,
            KingOfTheHillRules.getInstance(), new MoveCodeParser()),
    ThreeCheck("threecheck", "Three-Check", 2, ThreeCheckRules.getInstance(), new MoveCodeParser()),
    Crazyhouse("crazyhouse","Crazyhouse", 2, CrazyhouseRules.getInstance(),
            new CrazyhouseMoveParser()),

    /**
     * The only four-player variant, with a decoder for its two-character move codes.
     */
    Bughouse("bughouse", "Bughouse", 4, BughouseRules.getInstance(),
            new BughouseMoveDecoder());

    public static final Variant DEFAULT = Chess;


    private final String code;
    private final String name;
    private final int playerCount;
    private final GameRules gameRules;
    /**
     * Holds the variant's MoveDecoder; getMoveEncoder returns it.
     */
    private final MoveDecoder moveEncoder;

    Variant(String code, String name, int playerCount, GameRules gameRules, MoveDecoder moveEncoder) {
        this.code = code;
        this.name = name;
        this.playerCount = playerCount;
        this.gameRules = gameRules;
        this.moveEncoder = moveEncoder;
    }

    public final String getCode() {
        return code;
    }

    public final GameRules getGameRules() {
        return gameRules;
    }

    public final MoveDecoder getMoveEncoder() {
        return moveEncoder;
    }

    /**
     * Null yields null and an unknown code throws IllegalArgumentException; matching is exact and
     * case-sensitive, so "chess" gives Chess but "Chess" throws.
     */
    public static Variant fromCode(String code) {
        if (code == null) {
            return null;
        }
        for (Variant variant : values()) {
            if (code.equals(variant.code)) {
                return variant;
            }
        }
        throw new IllegalArgumentException("No " + Variant.class.getSimpleName() + " for the code=" + code);
    }
}
