/*
 * Read-only view of a scheduled tournament. It covers player limits, rounds, time control, start
 * and end times, rating and prize settings, standings, games, and a registration lookup by user
 * name. Most getters return boxed types, so their values can be null.
 */
package com.dorvolio.live.client;

import com.dorvolio.live.util.GameTimeConfig;

import java.util.Date;
import java.util.List;

/**
 * Represents a scheduled tournament.
 *
 */
public interface Tournament {
    Integer getMinPlayers();
    Integer getMaxPlayers();
    List<TournamentUserStanding> getStandings();
    List<String> getPlayerNames();
    User getCreator();
    TournamentStatus getStatus();
    boolean isUserRegistered(String userName);
    Long getId();
    String getTitle();
    Integer getRoundCount();
    Integer getRoundDuration();
    GameTimeConfig getTimeConfig();
    Date getStartTime();
    List<String> getTags();
    Integer getMinRating();
    Boolean isRated();
    Integer getPrizeCount();
    Date getEndTime();
    List<TournamentGame> getGames();
    Integer getParticipantLimit();
    Boolean isPrivate();
}
