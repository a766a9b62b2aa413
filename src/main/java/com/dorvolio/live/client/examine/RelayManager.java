/*
 * Declares relay operations: listing relays; starting, editing or stopping one with filter, start
 * time, auto-stop, polling period and offset settings; and starting a stream for a game.
 */
package com.dorvolio.live.client.examine;

import com.dorvolio.live.client.ClientComponentManager;

import java.util.Date;
import java.util.List;

public interface RelayManager  extends ClientComponentManager<RelayListener> {

    void listRelays();

    void startRelay(String title, List<String> filter, Date startTime, Long autoStopAfter, Long period, Long offset);

    void stopRelay(long id);

    void editRelay(Long id, List<String> filter, Date startTime, Long autoStopAfter, Long period, Long offset);

    void startRelayStream(Long gameId);
}
