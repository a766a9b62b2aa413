package com.dorvolio.live.client.connection.cometd;

/**
 * <p>ClientTransport class.</p>
 */
public enum ClientTransport {
    /**
     * WS and WSS reuse the URL prefixes and standard ports of HTTP and HTTPS. Only the CometD
     * transport id differs.
     */
    HTTP("http", "long-polling", 80),
    HTTPS("https", "ssl-long-polling", 443),
    WS("http", "websocket", 80),
    WSS("https", "ssl-websocket", 443);

    private final String defaultUrlPrefix;
    private final String cometdId;
    private final int defaultPort;

    ClientTransport(final String defaultUrlPrefix, final String cometdId, final int defaultPort) {
        this.defaultUrlPrefix = defaultUrlPrefix;
        this.cometdId = cometdId;
        this.defaultPort = defaultPort;
    }

    /**
     * <p>fromString.</p>
     *
     * @param name a {@link String} object.
     * @return a {@link ClientTransport} object.
     */
    public static ClientTransport fromString(final String name) {
        // Matches the constant name ignoring case, so "wss" gives WSS. Null, empty or unknown
        // names, including CometD ids such as "websocket", return null instead of throwing.
        if (name != null && name.length() > 0) {
            for (ClientTransport clientTransport : ClientTransport.values()) {
                if (name.equalsIgnoreCase(clientTransport.name())) {
                    return clientTransport;
                }
            }
        }
        return null;
    }

    /**
     * <p>Getter for the field <code>cometdId</code>.</p>
     *
     * @return a {@link String} object.
     */
    public String getCometdId() {
        return cometdId;
    }

    /**
     * <p>Getter for the field <code>defaultPort</code>.</p>
     *
     * @return a int.
     */
    public int getDefaultPort() {
        return defaultPort;
    }

    /**
     * <p>Getter for the field <code>defaultUrlPrefix</code>.</p>
     *
     * @return a {@link String} object.
     */
    public String getDefaultUrlPrefix() {
        return defaultUrlPrefix;
    }
}
