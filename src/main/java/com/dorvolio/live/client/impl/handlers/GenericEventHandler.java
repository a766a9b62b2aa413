/*
 * Base for event handlers that turns any exception from a subclass's doHandle into a
 * HandlerException that carries the channel and event id, with the original as its cause.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.impl.SystemUserImpl;

import java.util.Map;

public abstract class GenericEventHandler implements EventHandler {

    @Override
    public void handleEvent(String channelId, SystemUserImpl systemUser, Map values, String messageId) throws HandlerException {
        try {
            doHandle(channelId, systemUser, values, messageId);
        } catch (Exception e) {
            throw new HandlerException(buildErrorMessage(channelId, messageId), e);
        }
    }

    protected abstract void doHandle(String channelId, SystemUserImpl systemUser, Map values, String messageId) throws Exception;

    /**
     * Subclasses also use this text for their own validation errors.
     */
    public static String buildErrorMessage(String channelId, String messageId) {
        return "Unable to handle message: channelId=" + channelId + ", eventId=" + messageId + ", possibleReason=Probably server-side API is changed";
    }
}
