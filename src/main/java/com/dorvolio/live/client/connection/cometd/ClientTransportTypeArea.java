package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.common.user.ConnectionType;

/**
 * <p>ClientTransportTypeArea class.</p>
 */
public class ClientTransportTypeArea {

    private final ConnectionType clientTransportType; // user connection-transport type
    private final boolean us;

    /**
     * <p>Constructor for ClientTransportTypeArea.</p>
     *
     * @param clientTransportType a {@link ConnectionType} object.
     * @param us a boolean.
     */
    public ClientTransportTypeArea(ConnectionType clientTransportType, boolean us) {
        this.clientTransportType = clientTransportType;
        this.us = us;
    }

    /**
     * <p>fromString.</p>
     *
     * @param cta a {@link String} object.
     * @return a {@link ClientTransportTypeArea} object.
     */
    public static ClientTransportTypeArea fromString(String cta) {
        // Splits at the first hyphen only, so "US-a-b" gives the area "US" and the code "a-b".
        // Input with no hyphen throws.
        String[] pair = cta.split("-", 2);

        if (pair.length != 2) {
            throw new RuntimeException("Invalid ClientTransportTypeArea code: " + cta);
        }

        // Any area other than "us", in any case, counts as non-US and prints back as "WW-".
        final boolean us = "us".equalsIgnoreCase(pair[0]);
        final ConnectionType clientTransportType = ConnectionType.fromCode(pair[1]);

        return new ClientTransportTypeArea(clientTransportType, us);
    }

    ///////////////////////////////////////////////////////////////////////////
    //                      Override generated object methods
    ///////////////////////////////////////////////////////////////////////////

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so a subclass instance can equal an instance of this class. The types
        // are compared by reference.
        if (!(o instanceof ClientTransportTypeArea)) {
            return false;
        }

        final ClientTransportTypeArea that = (ClientTransportTypeArea) o;
        return us == that.us && clientTransportType == that.clientTransportType;
    }

    /**
     * <p>Getter for the field <code>clientTransportType</code>.</p>
     *
     * @return a {@link ConnectionType} object.
     */
    public ConnectionType getClientTransportType() {
        return clientTransportType;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        int result = clientTransportType != null ? clientTransportType.hashCode() : 0;
        result = 31 * result + (us ? 1 : 0);
        return result;
    }

    /**
     * <p>isUs.</p>
     *
     * @return a boolean.
     */
    public boolean isUs() {
        return us;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // The area prefix is always uppercase, whatever case was parsed.
        return (us ? "US-" : "WW-") + clientTransportType;
    }
}
