/*
 * Combinations of connection style and platform, each identified by a short lower-case code such
 * as "ws-ios", which parse looks for inside a larger string.
 */
package com.dorvolio.live.client;

public enum ClientTransportType {
    LongPollingWeb("lp-web"),
    LongPollingAndroid("lp-android"),
    LongPollingIos("lp-ios"),
    LongPollingOther("lp-other"),

    WebSocketWeb("ws-web"),
    WebSocketAndroid("ws-android"),
    WebSocketIos("ws-ios"),
    WebSocketOther("ws-other"),

    UnknownWeb("un-web"),
    UnknownAndroid("un-android"),
    UnknownIos("un-ios"),
    UnknownOther("un-other");

    private final String code;

    private ClientTransportType(String code) {
        this.code = code;
    }

    /**
     * Returns the first constant, in declaration order, whose code occurs anywhere in the input,
     * so "us-ws-android" gives WebSocketAndroid; the check is case-sensitive, a null input throws
     * NullPointerException, and no match gives null.
     */
    public static ClientTransportType parse(String codeInput) {
        for (ClientTransportType transportType : values()) {
            if (codeInput.contains(transportType.code)) {
                return transportType;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    /**
     * Prints the code in upper case, e.g. "WS-IOS", which parse will not match because it looks
     * for the lower-case codes.
     */
    @Override
    public String toString() {
        return code.toUpperCase();
    }
}
