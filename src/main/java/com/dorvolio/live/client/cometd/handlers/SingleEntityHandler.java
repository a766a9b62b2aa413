/*
 * Base for typed handlers whose payload is a single JSON object. handle takes the map under the
 * configured field name, parses it with the supplied EntityParser, and passes the entity to the
 * subclass's abstract handle overload.
 */
package com.dorvolio.live.client.cometd.handlers;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.tools.Assertions;

import java.util.Map;

public abstract class SingleEntityHandler<Entity> extends AbstractMessageHandler {
    private final EntityParser<Entity> parser;

    @Override
    public void handle(String channelId, Map message, CometDLiveChessClient client) {
        Object entityData = message.get(getJsonObjectName());
        Assertions.assertNotNull(entityData);
        Assertions.assertTrue(entityData instanceof Map);

        // Parse failures are not caught here. They propagate to the caller, such as
        // AbstractMessageDispatcher.handle, which logs them.
        Entity entity = parser.parseEntity(entityData, client);
        handle(channelId, entity, client);
    }

    protected abstract void handle(String channelId, Entity entity, CometDLiveChessClient client);

    protected SingleEntityHandler(MessageType msgType, String jsonObjectName, EntityParser<Entity> parser) {
        super(msgType, jsonObjectName);
        this.parser = parser;
    }
}
