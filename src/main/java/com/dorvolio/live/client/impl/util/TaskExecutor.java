/*
 * Single-method contract for anything that takes a Task and decides how to run it.
 */
package com.dorvolio.live.client.impl.util;

public interface TaskExecutor {
	void execute(Task task);
}
