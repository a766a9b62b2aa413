package com.dorvolio.live.client.cometd.handlers;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;

/**
 * Parses an entity of particular type from the supplied data object.
 */
public interface EntityParser<Entity> {

    /**
     * Parses entity from provided data.
     * @param client client associated with this parser.
     * @param data Data to parse entity from.
     * @return entity parsed from provided data.
     */
    public Entity parseEntity(Object data, CometDLiveChessClient client);
}
