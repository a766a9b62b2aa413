/*
 * Turns a decoded server message into a ServerStats. It reads the nested "stats" map, copies each
 * numeric entry that is present, and rebuilds the two split-user maps with ConnectionType keys. It
 * builds a MemoryInfo only when all three heap values are present. Any exception is logged with
 * the client's username and swallowed, so the caller always gets a ServerStats that may be only
 * partly filled and is never null.
 */
package com.dorvolio.live.client.server.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.ListConverter;
import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.server.ServerStats;
import com.dorvolio.live.tools.monitoring.memory.impl.MemoryInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ServerParseUtils extends ListConverter {
    /**
     * data must be a Map. If it is null or another type, the resulting exception is caught and an
     * all-default ServerStats is returned. The client is used only for the username in the error
     * log.
     */
    public static ServerStats parseServerStats(Object data, CometDLiveChessClient client) {
        ServerStats serverStats = new ServerStats();
        try {
            // If there is no "stats" entry, no setter is called and every field keeps its default.
            Map stats = (Map) ((Map) data).get("stats");
            if (stats != null) {
                // All reads and casts here run before any setter. So one value of the wrong type,
                // for example an Integer where a Long is expected, throws ClassCastException and
                // leaves the whole result at its defaults.
                Long usersCount = (Long) stats.get("users");
                Long gamesCount = (Long) stats.get("games");
                Long seeksCount = (Long) stats.get("seeks");
                Long tournamentsCount = (Long) stats.get("tournaments");
                Long dcUsersCount = (Long) stats.get("dcusers");
                Long dcUsersProp = (Long) stats.get("dcusersprop");
                Long dcGamesCount = (Long) stats.get("dcgames");
                Long dcGamesProp = (Long) stats.get("dcgamesprop");
                Long muInit = (Long) stats.get("muinit");
                Long muUsed = (Long) stats.get("muused");
                Long muCommitted = (Long) stats.get("mucommitted");
                Long muMax = (Long) stats.get("mumax");
                Long heapInit = (Long) stats.get("heapinit");
                Long heapMax = (Long) stats.get("heapmax");
                Long heapUsed = (Long) stats.get("heapused");
                Double zingMUElapsedTimeSinceJVMStartSec = (Double) stats.get("zingMUElapsedTimeSinceJVMStartSec");
                Long zingMUInitialReserved = (Long) stats.get("zingMUInitialReserved");
                String zingMUMemoryPoolSizeType = (String) stats.get("zingMUMemoryPoolSizeType");
                Long zingMUSize = (Long) stats.get("zingMUSize");
                Long zingMUUsed = (Long) stats.get("zingMUUsed");
                Double zingHeapUsedPercent = (Double) stats.get("zingHeapUsedPercent");
                Boolean zingExtraHeapUsed = (Boolean) stats.get("zingExtraHeapUsed");
                Long zingNonHeapUsed = (Long) stats.get("zingNonHeapUsed");
                Map usersCounts = (Map) stats.get("userssplit");
                Map dcUsersCounts = (Map) stats.get("dcuserssplit");
                // This generic cast is unchecked, so the map's keys and values are not checked
                // here.
                Map<String, Long> dcSpecCountries = (Map<String, Long>) stats.get("dcspeccountries");
                Long minDispatchedActive = (Long) stats.get("mindispatchedactive");
                Long avgDispatchedActive = (Long) stats.get("avgdispatchedactive");
                Long maxDispatchedActive = (Long) stats.get("maxdispatchedactive");
                Long dispatchedActiveMax = (Long) stats.get("dispatchedactivemax");
                Double dispatchedTimeAvg = (Double) stats.get("dispatchedtimeavg");

                // Each count is set only when present, and intValue truncates it. For example, a
                // Long of 3000000000 becomes -1294967296.
                if (usersCount != null) {
                    serverStats.setUsersCount(usersCount.intValue());
                }
                if (gamesCount != null) {
                    serverStats.setGamesCount(gamesCount.intValue());
                }
                if (seeksCount != null) {
                    serverStats.setSeeksCount(seeksCount.intValue());
                }
                if (tournamentsCount != null) {
                    serverStats.setTournamentsCount(tournamentsCount.intValue());
                }
                if (dcUsersCount != null) {
                    serverStats.setDcUsersCount(dcUsersCount.intValue());
                }
                if (dcUsersProp != null) {
                    serverStats.setDcUsersProp(dcUsersProp.intValue());
                }
                if (dcGamesCount != null) {
                    serverStats.setDcGamesCount(dcGamesCount.intValue());
                }
                if (dcGamesProp != null) {
                    serverStats.setDcGamesProp(dcGamesProp.intValue());
                }
                if (dcSpecCountries != null) {
                    serverStats.setDcSpecCountries(dcSpecCountries);
                }
                // This map is always set, even when empty, so after the scalar stage succeeds
                // usersCounts is non-null whether or not "userssplit" was sent.
                LinkedHashMap usersCountsMap = new LinkedHashMap();
                if (usersCounts != null) {
                    Iterator usersCountsIterator = usersCounts.entrySet().iterator();

                    while (usersCountsIterator.hasNext()) {
                        Map.Entry usersCountsEntry = (Map.Entry) usersCountsIterator.next();
                        // A key that is not a String throws ClassCastException here. The scalar
                        // fields set above are kept, but usersCounts and every later field stay
                        // unset. Codes for which fromCode returns null are dropped.
                        com.dorvolio.live.common.user.ConnectionType typeCode = com.dorvolio.live.common.user.ConnectionType.fromCode((String) usersCountsEntry.getKey());
                        if (typeCode != null) {
                            // If two codes give the same ConnectionType, the entry iterated later
                            // overwrites the earlier one.
                            usersCountsMap.put(typeCode, (Long) usersCountsEntry.getValue());
                        }
                    }
                }
                serverStats.setUsersCounts(usersCountsMap);

                // A plain HashMap, so unlike the users split it does not keep the source order.
                HashMap dcUsersCountsMap = new HashMap();
                if (dcUsersCounts != null) {
                    Iterator dcUsersCountsIterator = dcUsersCounts.entrySet().iterator();

                    while (dcUsersCountsIterator.hasNext()) {
                        Map.Entry dcUsersCountsEntry = (Map.Entry) dcUsersCountsIterator.next();
                        com.dorvolio.live.common.user.ConnectionType typeCode = com.dorvolio.live.common.user.ConnectionType.fromCode((String) dcUsersCountsEntry.getKey());
                        if (typeCode != null) {
                            dcUsersCountsMap.put(typeCode, (Long) dcUsersCountsEntry.getValue());
                        }
                    }
                }
                serverStats.setDcUsersCounts(dcUsersCountsMap);
                // If any of heapinit, heapmax or heapused is missing, memoryInfo stays null and
                // all the mu and zing values are ignored.
                if (heapInit != null && heapMax != null && heapUsed != null) {
                    // Holds only the optional values that are present, in the fixed order of the
                    // checks below, under the same keys they had in the message.
                    LinkedHashMap extra = new LinkedHashMap();
                    if (muInit != null) {
                        extra.put("muinit", muInit);
                    }
                    if (muUsed != null) {
                        extra.put("muused", muUsed);
                    }
                    if (muCommitted != null) {
                        extra.put("mucommitted", muCommitted);
                    }
                    if (muMax != null) {
                        extra.put("mumax", muMax);
                    }
                    if (zingMUElapsedTimeSinceJVMStartSec != null) {
                        extra.put("zingMUElapsedTimeSinceJVMStartSec", zingMUElapsedTimeSinceJVMStartSec);
                    }
                    if (zingMUInitialReserved != null) {
                        extra.put("zingMUInitialReserved", zingMUInitialReserved);
                    }
                    if (zingMUMemoryPoolSizeType != null) {
                        extra.put("zingMUMemoryPoolSizeType", zingMUMemoryPoolSizeType);
                    }
                    if (zingMUSize != null) {
                        extra.put("zingMUSize", zingMUSize);
                    }
                    if (zingMUUsed != null) {
                        extra.put("zingMUUsed", zingMUUsed);
                    }
                    if (zingHeapUsedPercent != null) {
                        extra.put("zingHeapUsedPercent", zingHeapUsedPercent);
                    }
                    if (zingExtraHeapUsed != null) {
                        extra.put("zingExtraHeapUsed", zingExtraHeapUsed);
                    }
                    if (zingNonHeapUsed != null) {
                        extra.put("zingNonHeapUsed", zingNonHeapUsed);
                    }
                    // Heap values are passed in the order init, max, used, and the optional values
                    // go in as the extra map.
                    MemoryInfo memoryInfo = new MemoryInfo(heapInit, heapMax, heapUsed, extra);
                    serverStats.setMemoryInfo(memoryInfo);
                }
                // These are set after the memory stage, so an exception from MemoryInfo leaves
                // them at their defaults.
                if (minDispatchedActive != null) {
                    serverStats.setMinDispatchedActive(minDispatchedActive.intValue());
                }
                if (avgDispatchedActive != null) {
                    serverStats.setAvgDispatchedActive(avgDispatchedActive.intValue());
                }
                if (maxDispatchedActive != null) {
                    serverStats.setMaxDispatchedActive(maxDispatchedActive.intValue());
                }
                if (dispatchedActiveMax != null) {
                    serverStats.setDispatchedActiveMax(dispatchedActiveMax.intValue());
                }
                if (dispatchedTimeAvg != null) {
                    serverStats.setDispatchedTimeAverage(dispatchedTimeAvg.doubleValue());
                }
            }
        } catch (Exception e) {
            // The log line carries only the username; the exception goes to the logger as its
            // cause.
            String errMsg = "Unable to parse ServerStats: username=" + client.getUsername();
            ClientLogger.logger.errorWithCause(errMsg, e);
        }

        return serverStats;
    }
}
