/*
 * Identifies one channel subscription by channel definition, optional subchannel, optional page or
 * subscription id, Bayeux client id and subscribe message. Every constructor funnels into the
 * six-argument one, which checks its inputs and builds the channel path once. toString returns
 * that path. Equality and hashing cover all six inputs but not the derived path.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.SubscriptionId;

import java.util.Formatter;
import java.util.Map;
import java.util.Objects;

public class SubscriptionIdImpl implements SubscriptionId, Constants {

	private final ChannelDefinition definition;
	private final String subchannelId;
	private final Integer page;
	private final String subscriptionId;

	private String fullId;
	private final String bayeuxClientId;
	/**
	 * The raw subscribe payload is part of equals and hashCode, so two ids that differ only in
	 * this message are different keys.
	 */
	private Map<String, Object> subscribeMessage;

	public SubscriptionIdImpl(ChannelDefinition channelDefinition) throws NullPointerException {
		this(channelDefinition, null);
	}

	/**
	 * Joins the path, the subchannel, then "/~page" or "/id", adding no separator before the
	 * subchannel. For example, path "/game/", subchannel "42" and page 3 give "/game/42/~3", while
	 * id "7" instead of a page gives "/game/42/7".
	 */
	private void buildId() {
		fullId = definition.getPath() +
				(subchannelId != null ? subchannelId : "") +
				(page != null ? "/~" + page : "") +
				(subscriptionId != null ? "/" + subscriptionId : "");
	}


	@Override
	public Integer getSubscriptionNumber() {
		return page;
	}

	public String getBayeuxClientId() {
		return bayeuxClientId;
	}

	public ChannelDefinition getDefinition() {
		return definition;
	}

	public String getFullId() {
		return fullId;
	}

	public String getSubchannelId() {
		return subchannelId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		SubscriptionIdImpl that = (SubscriptionIdImpl) o;

		if (bayeuxClientId != null ? !bayeuxClientId.equals(that.bayeuxClientId) : that.bayeuxClientId != null)
			return false;
		if (definition != that.definition)
			return false;
		if (subscriptionId != null ? !subscriptionId.equals(that.subscriptionId) : that.subscriptionId != null)
			return false;
		if (page != null ? !page.equals(that.page) : that.page != null)
			return false;

		if (subchannelId != null ? !subchannelId.equals(that.subchannelId) : that.subchannelId != null)
			return false;
		if (subscribeMessage != null ? !subscribeMessage.equals(that.subscribeMessage) : that.subscribeMessage != null)
			return false;

		return true;
	}

	public Map<String, Object> getSubscribeMessage() {
		return subscribeMessage;
	}

	/**
	 * A null page prints as null through %d, and subchannelId is wrapped in quotes even when it is
	 * null.
	 */
	public String describe() {
		return new Formatter().format(
				"%s{" +
						"channelDefinition=%s" +
						", subchannelId=\"%s\"" +
						", page=%d" +
						", id=%s" +
						", bayeuxClientId=%s" +
						", subscribeMessage=%s" +
						"}",
				getClass().getSimpleName(), definition, subchannelId, page,
				subscriptionId != null ? "\"" + subscriptionId + "\"" : null, bayeuxClientId, subscribeMessage)
				.toString();
	}

	@Override
	public String getId() {
		return subscriptionId;
	}

	@Override
	public int hashCode() {
		int result = definition.hashCode();
		result = 31 * result + (subchannelId != null ? subchannelId.hashCode() : 0);
		result = 31 * result + (page != null ? page.hashCode() : 0);
		result = 31 * result + (subscriptionId != null ? subscriptionId.hashCode() : 0);
		result = 31 * result + (bayeuxClientId != null ? bayeuxClientId.hashCode() : 0);
		result = 31 * result + (subscribeMessage != null ? subscribeMessage.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return fullId;
	}

	public SubscriptionIdImpl(ChannelDefinition channelDefinition, String subchannelId) throws NullPointerException {
		// The cast selects the Integer page overload; a bare null would be ambiguous among the
		// Integer, Long and String constructors.
		this(channelDefinition, subchannelId, (Integer) null);
	}

	public SubscriptionIdImpl(ChannelDefinition channelDefinition, String subchannelId, Integer page)
			throws NullPointerException {
		this(channelDefinition, subchannelId, page, null, null, null);
	}

	public SubscriptionIdImpl(ChannelDefinition channelDefinition, String subchannelId, Long subscriptionNumber)
			throws NullPointerException {
		// A numeric subscription number becomes the string id, so Long 7 and String "7" produce
		// equal objects.
		this(channelDefinition, subchannelId, subscriptionNumber != null ? subscriptionNumber.toString() : null);
	}

	public SubscriptionIdImpl(ChannelDefinition channelDefinition, String subchannelId, String subscriptionId)
			throws NullPointerException {
		this(channelDefinition, subchannelId, null, subscriptionId, null, null);
	}

	public SubscriptionIdImpl(ChannelDefinition channelDefinition, String subchannelId, Integer page, String subscriptionId,
			String bayeuxClientId, Map<String, Object> subscribeMessage) throws NullPointerException,
			IllegalArgumentException {
		// The definition is required because buildId, equals and hashCode all dereference it.
		Objects.requireNonNull(channelDefinition, "Channel Definition must not be null");

		// A page and an id exclude each other; passing both throws before any field is set.
		if (page != null && subscriptionId != null) {
			throw new IllegalArgumentException("At least one of page and id must be null");
		}
		this.definition = channelDefinition;
		this.subchannelId = subchannelId;
		this.page = page;
		this.subscriptionId = subscriptionId;
		this.bayeuxClientId = bayeuxClientId;
		this.subscribeMessage = subscribeMessage;

		buildId();
	}
}
