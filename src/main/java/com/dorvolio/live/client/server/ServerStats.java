/*
 * Mutable holder for server statistics that is written only through final setters and read back
 * only through toString. ServerParseUtils creates it and calls a setter only for each value
 * present in the incoming message. Any field never set keeps its default, so it prints as 0, 0.0
 * or null. Each setter stores the given object reference as is, including the maps and MemoryInfo.
 */
package com.dorvolio.live.client.server;

import com.dorvolio.live.tools.monitoring.memory.impl.MemoryInfo;
import util.ToStringUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ServerStats {

    private int usersCount;
    /**
     * A raw map that the parser fills with ConnectionType keys and Long values, keeping the order
     * in which the source entries were iterated.
     */
    private LinkedHashMap usersCounts;
    private int gamesCount;
    private int seeksCount;
    private int tournamentsCount;
    private int dcUsersCount;
    /**
     * A raw map filled the same way as usersCounts, but as a HashMap it does not keep any
     * iteration order.
     */
    private HashMap dcUsersCounts;
    private int dcUsersProp;
    private int dcGamesCount;
    private int dcGamesProp;
    /**
     * The parser stores this map as it was taken from the message, so it is the same instance that
     * the incoming data holds.
     */
    private Map<String, Long> dcSpecCountries;
    private MemoryInfo memoryInfo;

    /**
     * The parser fills these ints from Long values through intValue, so a value above
     * Integer.MAX_VALUE wraps to a negative number.
     */
    private int minDispatchedActive;
    private int avgDispatchedActive;
    private int maxDispatchedActive;
    private int dispatchedActiveMax;
    private double dispatchedTimeAverage;

    public final void setAvgDispatchedActive(int avgDispatchedActive) {
        this.avgDispatchedActive = avgDispatchedActive;
    }

    public final void setDcGamesCount(int dcGamesCount) {
        this.dcGamesCount = dcGamesCount;
    }

    public final void setDcGamesProp(int dcGamesProp) {
        this.dcGamesProp = dcGamesProp;
    }

    public final void setDcSpecCountries(Map<String, Long> dcSpecCountries) {
        this.dcSpecCountries = dcSpecCountries;
    }

    public final void setDcUsersCount(int dcUsersCount) {
        this.dcUsersCount = dcUsersCount;
    }

    public final void setDcUsersCounts(HashMap dcUsersCounts) {
        this.dcUsersCounts = dcUsersCounts;
    }

    public final void setDcUsersProp(int dcUsersProp) {
        this.dcUsersProp = dcUsersProp;
    }

    public final void setDispatchedActiveMax(int dispatchedActiveMax) {
        this.dispatchedActiveMax = dispatchedActiveMax;
    }

    public final void setDispatchedTimeAverage(double dispatchedTimeAverage) {
        this.dispatchedTimeAverage = dispatchedTimeAverage;
    }

    public final void setGamesCount(int gamesCount) {
        this.gamesCount = gamesCount;
    }

    public final void setMaxDispatchedActive(int maxDispatchedActive) {
        this.maxDispatchedActive = maxDispatchedActive;
    }

    public final void setMemoryInfo(MemoryInfo memoryInfo) {
        this.memoryInfo = memoryInfo;
    }

    public final void setMinDispatchedActive(int minDispatchedActive) {
        this.minDispatchedActive = minDispatchedActive;
    }

    public final void setSeeksCount(int seeksCount) {
        this.seeksCount = seeksCount;
    }

    public final void setTournamentsCount(int tournamentsCount) {
        this.tournamentsCount = tournamentsCount;
    }

    public final void setUsersCount(int usersCount) {
        this.usersCount = usersCount;
    }

    public final void setUsersCounts(LinkedHashMap usersCounts) {
        this.usersCounts = usersCounts;
    }

    /**
     * Prints every field except dcSpecCountries. The header call is given the opening
     * "{usersCount=", so the chain goes straight on with that value and ends with "}".
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        ToStringUtils.appendHeader(ServerStats.class, builder, "{usersCount=");
        return builder.append(this.usersCount).append(", usersCounts=").append(this.usersCounts)
                .append(", gamesCount=").append(this.gamesCount).append(", seeksCount=").append(this.seeksCount)
                .append(", tournamentsCount=").append(this.tournamentsCount).append(", dcUsersCount=")
                .append(this.dcUsersCount).append(", dcUsersCounts=").append(this.dcUsersCounts)
                .append(", dcUsersProp=").append(this.dcUsersProp).append(", dcGamesCount=").append(this.dcGamesCount)
                .append(", dcGamesProp=").append(this.dcGamesProp).append(", memoryInfo=").append(this.memoryInfo)
                .append(", minDispatchedActive=").append(this.minDispatchedActive).append(", avgDispatchedActive=")
                .append(this.avgDispatchedActive).append(", maxDispatchedActive=").append(this.maxDispatchedActive)
                .append(", dispatchedActiveMax=").append(this.dispatchedActiveMax).append(", dispatchedTimeAverage=")
                .append(this.dispatchedTimeAverage).append("}").toString();
    }
}
