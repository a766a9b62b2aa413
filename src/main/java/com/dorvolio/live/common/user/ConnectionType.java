package com.dorvolio.live.common.user;

/**
 * Available connection types.
 *
 */
public enum ConnectionType {

    LongPollingWeb("HttpContext", "LC", "lp-web"),
    LongPollingAndroid("HttpContext", "Android", "lp-android"),
    LongPollingIos("HttpContext", "iP", "lp-ios"),
    /**
     * Other types have no client type id and Unknown types have no transport context name, so both
     * fields may be null.
     */
    LongPollingOther("HttpContext", null, "lp-other"),
    WebSocketWeb("WebSocketContext", "LC", "ws-web"),
    WebSocketAndroid("WebSocketContext", "Android", "ws-android"),
    WebSocketIos("WebSocketContext", "iP", "ws-ios"),
    WebSocketOther("WebSocketContext", null, "ws-other"),
    UnknownWeb(null, "LC", "un-web"),
    UnknownAndroid(null, "Android", "un-android"),
    UnknownIos(null, "iP", "un-ios"),
    UnknownOther(null, null, "un-other");

    private final String transportContextClassName;
    private final String clientTypeId;
    private final String code;

    /**
     * @param transportContextClassName transport context class name
     * @param clientTypeId              client type identifier
     * @param code                      connection type code
     */
    private ConnectionType(String transportContextClassName, String clientTypeId, String code) {
        this.transportContextClassName = transportContextClassName;
        this.clientTypeId = clientTypeId;
        this.code = code;
    }

    /**
     * @param code text that contains a connection type code
     * @return connection type by code
     */
    public static ConnectionType fromCode(String code) {
        for (ConnectionType type : ConnectionType.values()) {
            // Matches by substring in declaration order, so the first constant whose code appears
            // anywhere in the text wins. A null argument throws NullPointerException.
            if (code.contains(type.code))
                return type;
        }

        // Text containing no code yields null, not an Other or Unknown type.
        return null;
    }

    @Override
    public final String toString() {
        // No code contains another, so fromCode(type.toString()) returns the same type.
        return code;
    }

}
