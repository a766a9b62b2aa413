/*
 * Base state for a competition that merges partial updates. copyFrom overlays each non-null field
 * of another competition of the same type onto this one, copying list contents while sharing maps
 * and the user standing. appendFieldsTo adds these fields to the string the ClientEntity base
 * builds. The self type CCopy lets each subclass accept its own type in copyFrom, and CUS is the
 * element type of standings.
 */
package com.dorvolio.live.client.competition;

import com.dorvolio.live.common.competition.CompetitionStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class Competition<CCopy extends Competition<CCopy, CUS>, CUS> extends ClientEntity<CCopy> {
    private CompetitionStatus status;
    private List players;
    private List<CUS> standings;
    private List<? extends CompetitionGameKey> games;
    private CompetitionParticipant userStanding;
    private Integer standingsCount;
    private Integer gamesCount;
    private Integer standingsPageSize;
    private Integer gamesPageSize;
    /**
     * copyFrom assigns these maps by reference, so after a merge both competitions hold the same
     * map objects.
     */
    private Map<Integer, Integer> standingsPageVersions;
    private Map<Integer, Integer> gamesPageVersions;

    /**
     * Continues after the base entity fields with a leading separator, then lists fields in a
     * fixed order that differs from declaration order: status, players, counts, page sizes, both
     * version maps, userStanding, and standings and games last.
     */
    @Override
    protected void appendFieldsTo(StringBuilder sb) {
        super.appendFieldsTo(sb);
        sb.append(", ");

        sb.append("status");
        sb.append('=');
        sb.append(status);
        sb.append(", ");

        sb.append("players");
        sb.append('=');
        sb.append(players);
        sb.append(", ");

        sb.append("standingsCount");
        sb.append('=');
        sb.append(standingsCount);
        sb.append(", ");

        sb.append("gamesCount");
        sb.append('=');
        sb.append(gamesCount);
        sb.append(", ");

        sb.append("standingsPageSize");
        sb.append('=');
        sb.append(standingsPageSize);
        sb.append(", ");

        sb.append("gamesPageSize");
        sb.append('=');
        sb.append(gamesPageSize);
        sb.append(", ");

        sb.append("standingsPageVersions");
        sb.append('=');
        sb.append(standingsPageVersions);
        sb.append(", ");

        sb.append("gamesPageVersions");
        sb.append('=');
        sb.append(gamesPageVersions);
        sb.append(", ");

        sb.append("userStanding");
        sb.append('=');
        sb.append(userStanding);
        sb.append(", ");

        sb.append("standings");
        sb.append('=');
        sb.append(standings);
        sb.append(", ");

        sb.append("games");
        sb.append('=');
        sb.append(games);
    }

    public CompetitionParticipant getUserStanding() {
        return userStanding;
    }

    public final void setGames(List<? extends CompetitionGameKey> games) {
        this.games = games;
    }

    public final void setGamesCount(Integer gamesCount) {
        this.gamesCount = gamesCount;
    }

    public final void setGamesPageSize(Integer gamesPageSize) {
        this.gamesPageSize = gamesPageSize;
    }

    public final void setGamesPageVersions(Map<Integer, Integer> gamesPageVersions) {
        this.gamesPageVersions = gamesPageVersions;
    }

    public final void setPlayers(List players) {
        this.players = players;
    }

    public final void setStandings(List<CUS> standings) {
        this.standings = standings;
    }

    public final void setStandingsCount(Integer standingsCount) {
        this.standingsCount = standingsCount;
    }

    public final void setStandingsPageSize(Integer standingsPageSize) {
        this.standingsPageSize = standingsPageSize;
    }

    public final void setStandingsPageVersions(Map<Integer, Integer> standingsPageVersions) {
        this.standingsPageVersions = standingsPageVersions;
    }

    public final void setStatus(CompetitionStatus status) {
        this.status = status;
    }

    public final void setUserStanding(CompetitionParticipant userStanding) {
        this.userStanding = userStanding;
    }

    /**
     * Copies the base entity data and every non-null value of {@code other} into this competition.
     */
    public void copyFrom(CCopy other) {
        // The base entity data is merged first, then the fields below are overlaid one at a time.
        copyEntityFrom(other);
        // Viewing other through this class lets the code read its private fields, which the type
        // variable CCopy alone would not allow.
        Competition<CCopy, CUS> source = other;

        CompetitionStatus oStatus = source.status;
        if (oStatus != null) {
            status = oStatus;
        }
        // A non-null list is copied into a new ArrayList, so later changes to other's list don't
        // reach this one; the elements themselves are shared.
        if (source.players != null) {
            players = new ArrayList<>(source.players);
        }
        // The copy built inside the test is non-null exactly when source.standings is, so this
        // acts as a null check; when set, the field receives a fresh ArrayList with the same
        // elements.
        if ((source.standings != null ? new ArrayList<>(source.standings) : null) != null) {
            standings = new ArrayList<>(source.standings != null ? new ArrayList(source.standings) : null);
        }
        // Same rule for games: a non-null source list replaces this one with a fresh copy, a null
        // one keeps the current games.
        if ((source.games != null ? new ArrayList<>(source.games) : null) != null) {
            games = new ArrayList<>(source.games != null ? new ArrayList(source.games) : null);
        }
        // Read through the getter so a subclass override applies; the participant object is
        // shared, not copied.
        if (other.getUserStanding() != null) {
            userStanding = other.getUserStanding();
        }
        // Counts and page sizes follow the overlay rule where null means no new value, e.g.
        // gamesCount 12 here and null in other stays 12, while 15 in other replaces it.
        Integer oStandingsCount = source.standingsCount;
        if (oStandingsCount != null) {
            standingsCount = oStandingsCount;
        }
        Integer oGamesCount = source.gamesCount;
        if (oGamesCount != null) {
            gamesCount = oGamesCount;
        }
        Integer oStandingsPageSize = source.standingsPageSize;
        if (oStandingsPageSize != null) {
            standingsPageSize = oStandingsPageSize;
        }
        Integer oGamesPageSize = source.gamesPageSize;
        if (oGamesPageSize != null) {
            gamesPageSize = oGamesPageSize;
        }
        // Maps are assigned by reference, so both competitions then see changes to the same map.
        Map oStandingsPageVersions = source.standingsPageVersions;
        if (oStandingsPageVersions != null) {
            standingsPageVersions = oStandingsPageVersions;
        }
        Map oGamesPageVersions = source.gamesPageVersions;
        if (oGamesPageVersions != null) {
            gamesPageVersions = oGamesPageVersions;
        }
        // Name, start time, finish time and description go through the setters and change only
        // when other supplies a value.
        if (other.getName() != null) {
            setName(other.getName());
        }
        if (other.getStartTime() != null) {
            setStartTime(other.getStartTime());
        }
        if (other.getFinishTime() != null) {
            setFinishTime(other.getFinishTime());
        }
        if (other.getDescription() != null) {
            setDescription(other.getDescription());
        }
    }
}
