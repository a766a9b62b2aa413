/*
 * Base for timer tasks that re-send a stored CometD message payload for one user; subclasses put
 * the resend logic in execute(). Equality and hashing use the exact class, the task id and the
 * user. So a new task with the same id and user matches one already held in a set or map.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Constants;

import java.util.Map;
import java.util.Objects;
import java.util.TimerTask;

public abstract class MessageResendingTask extends TimerTask implements Constants {

	private final String taskId;
	private final SystemUserImpl user;
	private Map<String, Object> cometdMessageData;

	protected MessageResendingTask(String taskId, SystemUserImpl user, Map<String, Object> cometdMessageData) {
		Objects.requireNonNull(taskId, "TaskId is null");
		Objects.requireNonNull(user, "User is null");
		Objects.requireNonNull(cometdMessageData, "CometD message is null");

		this.taskId = taskId;
		this.user = user;
		this.cometdMessageData = cometdMessageData;
	}

	public Map<String, Object> getCometdMessageData() {
		return cometdMessageData;
	}

	public String getTaskId() {
		return taskId;
	}

	public SystemUserImpl getUser() {
		return user;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		MessageResendingTask that = (MessageResendingTask) o;
		return taskId.equals(that.taskId) && user.equals(that.user);

	}

	@Override
	public int hashCode() {
		int result = taskId.hashCode();
		result = 31 * result + user.hashCode();
		return result;
	}

	/**
	 * Exceptions from execute() are logged here instead of escaping. An uncaught exception ends
	 * the java.util.Timer thread and stops every task scheduled on it.
	 */
	@Override
	public void run() {
		try {
			execute();
		} catch (Exception e) {
			LOGGER.error(getClass().getSimpleName() + " error", e);
		}
	}

	@Override
	public String toString() {
		return taskId + ", cometdMessageData=" + cometdMessageData;
	}

	protected abstract void execute();
}
