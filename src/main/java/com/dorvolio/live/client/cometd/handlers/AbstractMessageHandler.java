/*
 * Base for typed handlers that stores the MessageType they answer to and the name of the JSON
 * field that holds their payload. With the one-argument constructor, that field name is null.
 */
package com.dorvolio.live.client.cometd.handlers;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.common.ErrorCode;
import com.dorvolio.live.common.MessageType;

import java.util.Map;

public abstract class AbstractMessageHandler implements TypedMessageHandler {
    private final MessageType type;
    private final String jsonObjectName;

    protected AbstractMessageHandler(MessageType type) {
        this(type, null);
    }

    protected AbstractMessageHandler(MessageType type, String jsonObjectName) {
        this.type = type;
        this.jsonObjectName = jsonObjectName;
    }

    /**
     * Maps the optional "codemessage" string to an ErrorCode. A code that findByCode does not
     * recognise is reported to the client as an internal error, and null is returned.
     */
    protected ErrorCode checkAndGetCodeMessage(Map message, CometDLiveChessClient client) {
        String codeMessageStr = (String) message.get("codemessage");
        ErrorCode codeMessage = ErrorCode.findByCode(codeMessageStr);
        if (codeMessageStr != null && codeMessage == null) {
            client.notifyOnInternalError("Unknown CodeMessage: " + client.getUsername() +
                ", codeMessage=" + codeMessageStr, null);
        }
        return codeMessage;
    }

    @Override
    public MessageType getMsgType() {
        return type;
    }

    public String getJsonObjectName() {
        return jsonObjectName;
    }
}
