/*
 * Mutable tournament record, filled through setters or merged from another Tournament with
 * copyFrom, and read back through the Tournament interface. Several interface getters read fields
 * whose names differ from the getter. copyFrom writes each source getter's value into the same
 * field that getter reads, so copying from another TournamentImpl keeps every interface value
 * intact. Identity for equals and hashCode is the id alone.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Tournament;
import com.dorvolio.live.client.TournamentGame;
import com.dorvolio.live.client.TournamentStatus;
import com.dorvolio.live.client.TournamentUserStanding;
import com.dorvolio.live.client.User;
import com.dorvolio.live.client.impl.util.DateTimeUtils;
import com.dorvolio.live.util.GameTimeConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TournamentImpl implements Tournament {

    /**
     * Sole identity field. Changing it with setId while the object is in a hash-based collection
     * leaves it filed under its old hash.
     */
    private Long id;
    private String title;
    private User owner;
    private TournamentStatus status;
    /**
     * isUserRegistered searches this list, and getPlayerNames returns it directly.
     */
    private List<String> players;
    private Integer currentRound;
    private Date serverTime;
    private Date startTime;

    private GameTimeConfig timeConfig;
    private Boolean titled;
    private Boolean rated;
    private Integer requiredMembershipLevel;
    private Integer minPlayers;
    private Integer maxPlayers;
    private Integer minRating;
    private Integer maxRating;
    private Integer totalRounds;
    private List<String> allowedUsers;
    private List<? extends TournamentUserStanding> standings;
    private List<? extends TournamentGame> games;

    // -- properties ---------------------------------------

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public void setPlayers(List<String> players) {
        this.players = players;
    }

    public void setRated(Boolean rated) {
        this.rated = rated;
    }

    public void setRequiredMembershipLevel(Integer requiredMembershipLevel) {
        this.requiredMembershipLevel = requiredMembershipLevel;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public void setStandings(List<? extends TournamentUserStanding> standings) {
        this.standings = standings;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setStatus(TournamentStatus status) {
        this.status = status;
    }

    public void setTimeConfig(GameTimeConfig timeConfig) {
        this.timeConfig = timeConfig;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitled(Boolean titled) {
        this.titled = titled;
    }

    public void setTotalRounds(Integer totalRounds) {
        this.totalRounds = totalRounds;
    }

    public void setAllowedUsers(List<String> allowedUsers) {
        this.allowedUsers = allowedUsers;
    }

    /**
     * Merges rather than replaces: a null from the source leaves the current field as it was, so
     * copyFrom can overwrite fields but never clear them. Player names and tags are copied into
     * new lists, and the time config is rebuilt from base time and increment. The creator, dates,
     * standings and games are stored as the source returns them.
     */
    public void copyFrom(Tournament tournament) {
        if (tournament.getId() != null) {
            setId(tournament.getId());
        }
        if (tournament.getTitle() != null) {
            setTitle(tournament.getTitle());
        }
        if (tournament.getCreator() != null) {
            setOwner(tournament.getCreator());
        }
        if (tournament.getStatus() != null) {
            setStatus(tournament.getStatus());
        }
        if (tournament.getPlayerNames() != null) {
            setPlayers(new ArrayList<String>(tournament.getPlayerNames()));
        }
        // The source's end time is kept in serverTime, which getEndTime reads.
        if (tournament.getEndTime() != null) {
            setServerTime(tournament.getEndTime());
        }
        if (tournament.getStartTime() != null) {
            setStartTime(tournament.getStartTime());
        }
        if (tournament.getTimeConfig() != null) {
            setTimeConfig(new GameTimeConfig(tournament.getTimeConfig().getBaseTime(),
                    tournament.getTimeConfig().getTimeIncrement()));
        }
        // Prize count is kept in currentRound and read back by getPrizeCount.
        if (tournament.getPrizeCount() != null) {
            setCurrentRound(tournament.getPrizeCount());
        }
        if (tournament.getMinPlayers() != null) {
            // From here the field names cross: min players goes to requiredMembershipLevel, min
            // rating to minPlayers, participant limit to maxPlayers, max players to minRating, and
            // round duration to maxRating. Each matches the field the same getter returns.
            setRequiredMembershipLevel(tournament.getMinPlayers());
        }
        if (tournament.getMinRating() != null) {
            setMinPlayers(tournament.getMinRating());
        }
        if (tournament.getParticipantLimit() != null) {
            setMaxPlayers(tournament.getParticipantLimit());
        }
        if (tournament.getMaxPlayers() != null) {
            setMinRating(tournament.getMaxPlayers());
        }
        if (tournament.getRoundDuration() != null) {
            setMaxRating(tournament.getRoundDuration());
        }
        // isRated is kept in titled and isPrivate in rated, the fields those two getters read
        // back.
        if (tournament.isRated() != null) {
            setTitled(tournament.isRated());
        }
        if (tournament.isPrivate() != null) {
            setRated(tournament.isPrivate());
        }
        if (tournament.getRoundCount() != null) {
            setTotalRounds(tournament.getRoundCount());
        }
        if (tournament.getStandings() != null) {
            setStandings(tournament.getStandings());
        }
        if (tournament.getGames() != null) {
            setGames(tournament.getGames());
        }
        // Tags are stored in allowedUsers, which getTags returns.
        if (tournament.getTags() != null) {
            setAllowedUsers(new ArrayList<String>(tournament.getTags()));
        }

    }

    @Override
    public Integer getMinPlayers() {
        // Reads requiredMembershipLevel, which copyFrom fills from getMinPlayers.
        return requiredMembershipLevel;
    }

    @Override
    public Integer getMaxPlayers() {
        // Reads minRating, which copyFrom fills from getMaxPlayers.
        return minRating;
    }

    @Override
    public List<TournamentUserStanding> getStandings() {
        // Returns a new copy, so caller changes do not reach the stored list. It returns null when
        // no standings are set, where TournamentGameImpl returns an empty list.
        return standings != null ? (new ArrayList<TournamentUserStanding>(standings)) : null;
    }

    @Override
    public List<String> getPlayerNames() {
        // Returns the stored list itself, so changes made by the caller reach this object.
        return players;
    }

    @Override
    public User getCreator() {
        return owner;
    }

    // -- Methods ----------------------------------------

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TournamentImpl that = (TournamentImpl) o;

        // Two tournaments with null ids are equal whatever their other fields.
        return (id != null ? id.equals(that.id) : that.id == null);

    }

    @Override
    public TournamentStatus getStatus() {
        return status;
    }

    @Override
    public boolean isUserRegistered(String username) {
        // Returns false when no player list has been set.
        return players != null && players.contains(username);
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public Integer getRoundCount() {
        return totalRounds;
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id, which keeps it consistent with equals treating null ids as equal.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public Integer getRoundDuration() {
        // Reads maxRating, which copyFrom fills from getRoundDuration.
        return maxRating;
    }

    @Override
    public GameTimeConfig getTimeConfig() {
        return timeConfig;
    }

    @Override
    public Date getStartTime() {
        return startTime;
    }

    @Override
    public List<String> getTags() {
        return allowedUsers;
    }

    @Override
    public Integer getMinRating() {
        // Reads minPlayers, which copyFrom fills from getMinRating.
        return minPlayers;
    }

    @Override
    public Boolean isRated() {
        // Reads titled.
        return titled;
    }

    @Override
    public Integer getPrizeCount() {
        // Reads currentRound.
        return currentRound;
    }

    @Override
    public Date getEndTime() {
        return serverTime;
    }

    @Override
    public List<TournamentGame> getGames() {
        // Returns a copy, or null when no games are set.
        return games != null ? (new ArrayList<TournamentGame>(games)) : null;
    }

    @Override
    public Integer getParticipantLimit() {
        // Reads maxPlayers.
        return maxPlayers;
    }

    @Override
    public Boolean isPrivate() {
        // Reads rated.
        return rated;
    }

    public void setCurrentRound(Integer currentRound) {
        this.currentRound = currentRound;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("{id=").append(id);
        sb.append(", title=");
        // Quotes the title when present. A null title prints without quotes.
        if (title != null) {
            sb.append('\"').append(title).append('\"');
        } else {
            sb.append(title);
        }
        sb.append(", owner=");
        if (owner != null) {
            // Shows the owner as its short name with the full name in parentheses, not through the
            // owner's own toString.
            sb.append(owner.getName2()).append('(').append(owner.getFullName()).append(')');
        } else {
            sb.append(owner);
        }
        sb.append(", status=").append(status);
        sb.append(", players=").append(players);
        sb.append(", currentRound=").append(currentRound);
        // Dates go through DateTimeUtils only when set, and null dates print as null.
        sb.append(", serverTime=").append(serverTime != null ? DateTimeUtils.formatDateTime(serverTime) : null);
        sb.append(", startTime=").append(startTime != null ? DateTimeUtils.formatDateTime(startTime) : null);

        sb.append(", timeConfig=").append(timeConfig);
        // Labels follow field names, not getters, so minRating= shows the value getMaxPlayers
        // returns.
        sb.append(", titled=").append(titled);
        sb.append(", rated=").append(rated);
        sb.append(", requiredMembershipLevel=").append(requiredMembershipLevel);
        sb.append(", minPlayers=").append(minPlayers);
        sb.append(", maxPlayers=").append(maxPlayers);
        sb.append(", minRating=").append(minRating);
        sb.append(", maxRating=").append(maxRating);
        sb.append(", totalRounds=").append(totalRounds);
        sb.append(", standings=").append(standings);
        sb.append(", games=").append(games);
        sb.append('}');
        return sb.toString();
    }

    public void setGames(List<? extends TournamentGame> games) {
        this.games = games;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMaxPlayers(Integer maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public void setMaxRating(Integer maxRating) {
        this.maxRating = maxRating;
    }

    public void setMinPlayers(Integer minPlayers) {
        this.minPlayers = minPlayers;
    }

    public void setMinRating(Integer minRating) {
        this.minRating = minRating;
    }
}
