package com.dorvolio.live.client.connection.cometd;

import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.connection.PageableEntry;

import java.util.Map;

/**
 * <p>CometDSubscriptionId class.</p>
 */
public class CometDSubscriptionId implements PageableEntry, ClientLogger {

    /**
     * Identifies one subscription. fullChannelId is derived from the definition's root channel
     * plus the subchannel, page and id.
     */
    private final ChannelDefinition channelDefinition;
    private final String subchannelId;
    private final String bayeuxClientId;
    private final Integer page;
    private final String id;
    /**
     * Not final because updateFullChannelId computes it after the other fields are assigned. It is
     * left out of equals and hashCode because it derives from fields they already cover.
     */
    private String fullChannelId;
    private Map<String, Object> subscribeMessage;

    /**
     * <p>Constructor for CometDSubscriptionId.</p>
     *
     * @param channelDefinition a {@link ChannelDefinition} object.
     * @throws NullPointerException if any.
     */
    public CometDSubscriptionId(ChannelDefinition channelDefinition) throws NullPointerException {
        this(channelDefinition, null);
    }

    /**
     * <p>Constructor for CometDSubscriptionId.</p>
     *
     * @param channelDefinition a {@link ChannelDefinition} object.
     * @param subchannelId a {@link String} object.
     * @throws NullPointerException if any.
     */
    public CometDSubscriptionId(ChannelDefinition channelDefinition, String subchannelId) throws NullPointerException {
        // The (Integer) cast selects the page constructor. A bare null would be ambiguous between
        // the Integer, Long and String overloads.
        this(channelDefinition, subchannelId, (Integer) null);
    }

    /**
     * <p>Constructor for CometDSubscriptionId.</p>
     *
     * @param channelDefinition a {@link ChannelDefinition} object.
     * @param subchannelId a {@link String} object.
     * @param page a {@link Integer} object.
     * @throws NullPointerException if any.
     */
    public CometDSubscriptionId(ChannelDefinition channelDefinition, String subchannelId, Integer page) throws NullPointerException {
        this(channelDefinition, subchannelId, page, null, null, null);
    }

    /**
     * <p>Constructor for CometDSubscriptionId.</p>
     *
     * @param channelDefinition a {@link ChannelDefinition} object.
     * @param subchannelId a {@link String} object.
     * @param id a {@link Long} object.
     * @throws NullPointerException if any.
     */
    public CometDSubscriptionId(ChannelDefinition channelDefinition, String subchannelId, Long id) throws NullPointerException {
        // A Long id becomes its decimal string, so 42L gives "42". A null id stays null.
        this(channelDefinition, subchannelId, (id != null ? id.toString() : null));
    }

    /**
     * <p>Constructor for CometDSubscriptionId.</p>
     *
     * @param channelDefinition a {@link ChannelDefinition} object.
     * @param subchannelId a {@link String} object.
     * @param id a {@link String} object.
     * @throws NullPointerException if any.
     */
    public CometDSubscriptionId(ChannelDefinition channelDefinition, String subchannelId, String id) throws NullPointerException {
        this(channelDefinition, subchannelId, null, id, null, null);
    }

    /**
     * <p>Constructor for CometDSubscriptionId.</p>
     *
     * @param channelDefinition a {@link ChannelDefinition} object.
     * @param subchannelId a {@link String} object.
     * @param page a {@link Integer} object.
     * @param id a {@link String} object.
     * @param bayeuxClientId a {@link String} object.
     * @param subscribeMessage a {@link Map} object.
     * @throws NullPointerException if any.
     * @throws IllegalArgumentException if any.
     */
    public CometDSubscriptionId(ChannelDefinition channelDefinition,
                                String subchannelId,
                                Integer page,
                                String id,
                                String bayeuxClientId,
                                Map<String, Object> subscribeMessage) throws NullPointerException, IllegalArgumentException {
        if (channelDefinition == null) {
            throw new NullPointerException("Channel Definition must not be null");
        }
        // Page and id are mutually exclusive because the channel path ends in either a page
        // segment or an id segment. Both may be null.
        if (page != null && id != null) {
            throw new IllegalArgumentException("At least one of page and id must be null");
        }
        this.channelDefinition = channelDefinition;
        this.subchannelId = subchannelId;
        this.page = page;
        this.id = id;
        this.bayeuxClientId = bayeuxClientId;
        // The map is stored as passed in. equals and hashCode include it, so changing its contents
        // later changes this object's hash.
        this.subscribeMessage = subscribeMessage;

        // Must run last, after every field it reads has been assigned.
        updateFullChannelId();
    }

    private void updateFullChannelId() {
        // The subchannel is appended with no separator added. With root "/r", subchannel "/s" and
        // page 2 the result is "/r/s/~2". With id "42" instead of a page it is "/r/s/42".
        fullChannelId = channelDefinition.getRootChannelId() + (subchannelId != null ? subchannelId : "")
                + (page != null ? ("/~" + page) : "") + (id != null ? ("/" + id) : "");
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
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CometDSubscriptionId that = (CometDSubscriptionId) o;

        // Equality includes bayeuxClientId and subscribeMessage. The same channel path for a
        // different session or subscribe message therefore yields a different id.
        if (bayeuxClientId != null ? !bayeuxClientId.equals(that.bayeuxClientId) : that.bayeuxClientId != null) {
            return false;
        }
        // The channel definition is compared by reference.
        if (channelDefinition != that.channelDefinition) {
            return false;
        }
        if (id != null ? !id.equals(that.id) : that.id != null) {
            return false;
        }
        if (page != null ? !page.equals(that.page) : that.page != null) {
            return false;
        }
        if (subchannelId != null ? !subchannelId.equals(that.subchannelId) : that.subchannelId != null) {
            return false;
        }
        if (subscribeMessage != null ? !subscribeMessage.equals(that.subscribeMessage) : that.subscribeMessage != null) {
            return false;
        }

        return true;
    }

    /**
     * <p>Getter for the field <code>bayeuxClientId</code>.</p>
     *
     * @return Bayeux client id to which subscription belongs
     */
    public String getBayeuxClientId() {
        return bayeuxClientId;
    }

    /**
     * <p>Getter for the field <code>channelDefinition</code>.</p>
     *
     * @return a {@link ChannelDefinition} object.
     */
    public ChannelDefinition getChannelDefinition() {
        return channelDefinition;
    }

    /**
     * <p>Getter for the field <code>fullChannelId</code>.</p>
     *
     * @return a {@link String} object.
     */
    public String getFullChannelId() {
        return fullChannelId;
    }

    /** {@inheritDoc} */
    @Override
    public String getId() {
        return id;
    }

    /** {@inheritDoc} */
    @Override
    public Integer getPage() {
        return page;
    }

    /**
     * <p>Getter for the field <code>subchannelId</code>.</p>
     *
     * @return a {@link String} object.
     */
    public String getSubchannelId() {
        return subchannelId;
    }

    /**
     * <p>Getter for the field <code>subscribeMessage</code>.</p>
     *
     * @return Subscribe message for this subscription id.
     */
    public Map<String, Object> getSubscribeMessage() {
        return subscribeMessage;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        int result = channelDefinition.hashCode();
        result = 31 * result + (subchannelId != null ? subchannelId.hashCode() : 0);
        result = 31 * result + (page != null ? page.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (bayeuxClientId != null ? bayeuxClientId.hashCode() : 0);
        result = 31 * result + (subscribeMessage != null ? subscribeMessage.hashCode() : 0);
        return result;
    }

    /**
     * <p>toDebugString.</p>
     *
     * @return a {@link String} object.
     */
    public String toDebugString() {
        // A null page prints as "null" under %d. The id is quoted only when present.
        return String.format("%s{channelDefinition=%s, subchannelId=\"%s\", page=%d, id=%s, bayeuxClientId=%s, subscribeMessage=%s}",
                getClass().getSimpleName(), channelDefinition, subchannelId, page,
                id != null ? "\"" + id + "\"" : null, bayeuxClientId, subscribeMessage);
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Returns the full channel path. This is what log lines such as
        // ChannelResubscriptionTask's show for a subscription.
        return fullChannelId;
    }
}
