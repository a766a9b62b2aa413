/*
 * Snapshot of server figures. It holds load and counts of connections, sessions, games, users,
 * tournaments, challenges, seeks, listeners, messages, errors, threads and queued items. It adds
 * per-command counts keyed by string, per-transport-type connection and message counts, and memory
 * usage.
 */
package com.dorvolio.live.client;

import java.util.Map;

public interface ServerStats {

    double getLoad();
    int getConnectionCount();
    int getActiveConnectionCount();
    int getGameCount();
    int getUserCount();
    Map<String, Long> getCommandCounts();
    int getSessionCount();
    int getTournamentCount();
    int getChallengeCount();
    int getSeekCount();
    Map<ClientTransportType, Long> getTransportConnectionCounts();
    int getListenerCount();
    MemoryUsage getMemoryUsage();
    int getMessageCount();
    int getErrorCount();
    int getThreadCount();
    int getQueueSize();
    Map<ClientTransportType, Long> getTransportMessageCounts();

}
