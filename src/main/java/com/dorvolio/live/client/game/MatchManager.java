/*
 * Contract for sending match requests, a bughouse match and a game start. The parameters are many
 * and positional, so callers must follow the declared order and types exactly. Listeners use
 * MatchEventListener.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.common.game.GameOption;
import com.dorvolio.live.common.game.GameTimeConfig;
import com.dorvolio.rules.Variant;

import java.util.Set;

/**
 * Match manager
 *
 */
public interface MatchManager extends ClientComponentManager<MatchEventListener> {
    /**
     * The order is two Strings, a Variant, a GameTimeConfig, six Booleans, a GameOption set and a
     * closing String.
     */
    void sendMatch(String setCurrentModeCall,
                   String tagName,
                   Variant tournamentObject,
                   GameTimeConfig myTimeMillis,
                   Boolean bitRate,
                   Boolean color,
                   Boolean opponentColorIsBlack,
                   Boolean firstRequestedMode,
                   Boolean strength,
                   Boolean displayRdState,
                   Set<GameOption> timeBeforeStop,
                   String initLayout);

    /**
     * The longer overload takes three Strings after the Variant, then a GameTimeConfig, six
     * Booleans, a GameOption set, a String and an Integer.
     */
    void sendMatch(String setCurrentModeCall,
                   String tagName,
                   Variant tournamentObject,
                   String myTimeMillis,
                   String bitRate,
                   String tournamentName,
                   GameTimeConfig color,
                   Boolean opponentColorIsBlack,
                   Boolean firstRequestedMode,
                   Boolean strength,
                   Boolean displayRdState,
                   Boolean timeBeforeStop,
                   Boolean player,
                   Set<GameOption> attempt,
                   String tournamentType,
                   Integer playerName);

    /**
     * Four Strings, a GameTimeConfig and four Booleans; unlike sendMatch, it takes no Variant.
     */
    void sendMatchBughouse(String whiteTeam,
                           String backgroundTeam,
                           String whitePlayer,
                           String blackPlayer,
                           GameTimeConfig timeBase,
                           Boolean timeBonus,
                           Boolean ratingDiff,
                           Boolean strength,
                           Boolean displayRdState);

    /**
     * Leads with a primitive long, which cannot be null, followed by a String, two Integers, a
     * Variant, a Boolean, a GameOption set, an Integer and two Strings.
     */
    void sendStartGame(long callback,
                       String whiteTeam,
                       Integer whitePlayer,
                       Integer blackPlayer,
                       Variant timeBase,
                       Boolean color,
                       Set<GameOption> ratingDiff,
                       Integer displayRdState,
                       String strength,
                       String player);
}
