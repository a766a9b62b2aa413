/*
 * Base for typed handlers whose payload is an array of entities. handle takes the array field
 * named at construction, parses each element with the supplied EntityParser, and passes the
 * resulting list to the subclass's abstract handle overload. Elements that fail to parse are
 * reported to the client and left out, so the list can be shorter than the array.
 */
package com.dorvolio.live.client.cometd.handlers;

import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.tools.Assertions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class EntityListHandler<Entity> extends AbstractMessageHandler implements ClientLogger {
    private final EntityParser<Entity> parser;

    @Override
    public void handle(String channelId, Map message, CometDLiveChessClient client) {
        // The field must be present and must be an array before parsing starts.
        Object value = message.get(getJsonObjectName());
        Assertions.assertNotNull(value);
        Assertions.assertTrue(value.getClass().isArray());
        Object[] array = (Object[]) value;
        List<Entity> entities = parseEntities(array, client);
        handle(channelId, entities, client);
    }

    protected abstract void handle(String channelId, List<Entity> entities, CometDLiveChessClient client);

    protected EntityListHandler(MessageType msgType, String jsonObjectName, EntityParser<Entity> parser) {
        super(msgType, jsonObjectName);
        this.parser = parser;
    }

    private List<Entity> parseEntities(Object[] messages, CometDLiveChessClient client) {
        // An empty array yields Collections.emptyList, which is immutable, so subclasses must not
        // add to the list they receive.
        if (messages == null || messages.length == 0) {
            return Collections.emptyList();
        }

        List<Entity> entities = new ArrayList<>();
        for (Object message : messages) {
            try {
                Entity parsedMessage = parser.parseEntity(message, client);
                entities.add(parsedMessage);
            } catch (Exception e) {
                // The failure is reported and the loop moves on. With three elements where the
                // second fails, the subclass gets a list of the first and the third.
                client.notifyOnInternalError("Cannot parse entity: " + client.getUserInfo() + ", entity=" + message, e);
            }
        }
        return entities;
    }
}
