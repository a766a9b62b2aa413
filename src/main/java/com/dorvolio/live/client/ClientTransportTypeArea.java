/*
 * Pairs a transport type with a flag for the "us" area, read from strings such as "us-ws-web" and
 * printed as "US-WS-WEB"; equals and hashCode both use the type and the flag, so equal pairs work
 * as map keys, as in the per-area stats of ChatMessage.
 */
package com.dorvolio.live.client;

public class ClientTransportTypeArea {
    private final ClientTransportType transportType;
    private final boolean us;

    public ClientTransportTypeArea(ClientTransportType transportType, boolean us) {
        this.transportType = transportType;
        this.us = us;
    }

    /**
     * Splits on the first hyphen only: "us-ws-web" gives "us" and "ws-web", so us is true and the
     * type is WebSocketWeb; any other prefix means false; input without a hyphen throws
     * RuntimeException, and an unknown type code leaves the type null.
     */
    public static ClientTransportTypeArea parse(String codeInput) {
        String[] split = codeInput.split("-", 2);
        if (split.length != 2)
            throw new RuntimeException("Invalid ClientTransportTypeArea code: " + codeInput);
        boolean us = "us".equalsIgnoreCase(split[0]);
        ClientTransportType transportType = ClientTransportType.parse(split[1]);
        return new ClientTransportTypeArea(transportType, us);
    }

    public ClientTransportType getTransportType() {
        return transportType;
    }

    public boolean isUs() {
        return us;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClientTransportTypeArea)) return false;

        ClientTransportTypeArea that = (ClientTransportTypeArea) o;
        if (us != that.us || transportType != that.transportType) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = transportType != null ? transportType.hashCode() : 0;
        result = 31 * result + (us ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Areas other than "us" print as "WW"; the type prints through its upper-case toString,
        // e.g. "WW-LP-WEB", or as "null" when no type was matched.
        return (us ? "US" : "WW") + "-" + transportType;
    }
}
