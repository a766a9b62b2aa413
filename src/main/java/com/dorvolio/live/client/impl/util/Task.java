/*
 * Unit of work a TaskExecutor runs, carrying its own timing and error handling.
 */
package com.dorvolio.live.client.impl.util;

public interface Task {
	void onSchedule();

	void handleException(Exception e);

	long getPeriod();

	void cancel();

	long getDelay();

	String getName();

	void execute();
}
