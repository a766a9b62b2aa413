/*
 * Holds one public event for the client and exposes it through PublicEvent. Identity rests on the
 * id alone: equals and hashCode ignore every other field. So two events with the same id but
 * different titles or participants are equal and share a hash bucket.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.PublicEvent;
import com.dorvolio.live.client.PublicEventType;
import com.dorvolio.live.client.User;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PublicEventImpl implements PublicEvent {

	private final String id;
	private final PublicEventType type;
	private final String title;
	/**
	 * Participants are copied into this list at construction, so later changes to the caller's
	 * collection do not show here. A null collection throws NullPointerException from addAll.
	 */
	private final List<User> users = new LinkedList<>();
	private final String status;
	private final String serverTime;
	private final String date;
	private Map<String, Object> extraParams;

	public PublicEventImpl(String id, PublicEventType type, String title, Collection<User> users, String status,
			String serverTime, String date, Map<String, Object> extraParams) {
		this.id = id;
		this.type = type;
		this.title = title;
		this.users.addAll(users);
		this.status = status;
		this.serverTime = serverTime;
		this.date = date;
		this.extraParams = extraParams;
	}

	public String getServerTime() {
		return serverTime;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		PublicEventImpl that = (PublicEventImpl) o;

		if (!id.equals(that.id))
			return false;

		return true;
	}

	/**
	 * The description is the status string given to the constructor.
	 */
	@Override
	public String getDescription() {
		return status;
	}

	@Override
	public PublicEventType getEventType() {
		return type;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public Map<String, Object> getProperties() {
		return extraParams;
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public List<User> getParticipants() {
		return users;
	}

	/**
	 * The name is the date string given to the constructor.
	 */
	@Override
	public String getName() {
		return date;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getClass().getSimpleName());
		sb.append(" {");
		sb.append("id=").append(id);
		sb.append(", type=").append(type);
		sb.append(", title=").append(title != null ? "\"" + title + "\"" : null);
		sb.append(", users=").append(users);
		sb.append(", status=").append(status);
		sb.append(", serverTime=").append(serverTime);
		sb.append(", date=").append(date);
		sb.append(", extraParams=").append(extraParams);
		sb.append("}");
		return sb.toString();
	}
}
