/*
 * Transport kinds, each carrying a URL scheme and default port; WS and WSS reuse the "http"/80 and
 * "https"/443 pairs of HTTP and HTTPS.
 */
package com.dorvolio.live.client;

/**
 * Kinds of transport supported by LCC clients.
 */
public enum ClientTransport {
    HTTP("http", 80),
    HTTPS("https", 443),
    WS("http", 80),
    WSS("https", 443);

    private String scheme;
    private int port;

    private ClientTransport(String scheme, int port) {
        this.scheme = scheme;
        this.port = port;
    }

    /**
     * Matches the constant name ignoring case and returns null for null, empty or unknown input;
     * for example "wss" gives WSS, whose scheme is "https" and port 443.
     */
    public static ClientTransport parse(String name) {
        if (name != null && name.length() > 0) {
            for (ClientTransport transport : values()) {
                if (name.equalsIgnoreCase(transport.name()))
                    return transport;
            }
        }
        return null;
    }

    public int getPort() {
        return port;
    }

    public String getScheme() {
        return scheme;
    }
}
