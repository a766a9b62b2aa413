/*
 * Base for message dispatchers built from a fixed set of typed handlers, which are handed straight
 * to AbstractMessageDispatcher for registration. Its nested ArrayEntityHandler gives typed
 * handlers a helper that turns an array field of the message into a list of entities, using the
 * subclass's own parseEntity.
 */
package com.dorvolio.live.client.cometd.handlers;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.tools.Assertions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractCompositeMessageHandler extends AbstractMessageDispatcher {

    protected AbstractCompositeMessageHandler(TypedMessageHandler... msgHandlers) {
        super(msgHandlers);
    }

    public static abstract class ArrayEntityHandler<Entity> extends AbstractMessageHandler implements EntityParser<Entity> {

        protected ArrayEntityHandler(MessageType msgType, String objectName) {
            super(msgType, objectName);
        }

        /**
         * Reads the field named by getJsonObjectName, which must be present and must be an array.
         * Entities keep the array order. An exception from parseEntity stops the loop and
         * propagates, whereas EntityListHandler skips bad entries.
         */
        protected List<Entity> parseEntities(String channelId, Map message, CometDLiveChessClient client) {
            Object value = message.get(getJsonObjectName());
            Assertions.assertNotNull(value);
            Assertions.assertTrue(value.getClass().isArray());
            Object[] entities = (Object[]) value;
            List<Entity> result = new ArrayList<>(entities.length);
            for (Object entity : entities) {
                result.add(parseEntity(entity, client));
            }
            return result;
        }
    }
}
