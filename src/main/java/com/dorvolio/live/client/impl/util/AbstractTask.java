/*
 * Base for Task implementations that stores a name, a start delay and a repeat period, plus the
 * TimerTask an executor attaches so that cancel can stop it. Without a name, getName falls back to
 * the class's simple name, which also labels logged exceptions.
 */
package com.dorvolio.live.client.impl.util;

import com.dorvolio.live.client.Constants;

import java.util.Formatter;
import java.util.TimerTask;

public abstract class AbstractTask implements Task {
	private String name;
	private long delay, period;
	private TimerTask timerTask;

	protected AbstractTask() {
		this(null);
	}

	/**
	 * Delay and period both default to 0, which ConcurrentTaskExecutor treats as "run once,
	 * immediately".
	 */
	protected AbstractTask(String name) {
		this(name, 0, 0);
	}

	protected AbstractTask(String name, long delay, long period) {
		this.name = name;
		this.delay = delay;
		this.period = period;
	}

	@Override
	public void handleException(Exception e) {
		Constants.LOGGER.warn(new Formatter().format("%s: %s - %s", getName(), e.getClass().getSimpleName(), e.getMessage()), e);
	}

	@Override
	public void onSchedule() {
	}

	@Override
	public long getPeriod() {
		return period;
	}

	/**
	 * Does nothing until setTimerTask has been called, as with tasks run in Thread or Synchronous
	 * mode.
	 */
	@Override
	public void cancel() {
		if (timerTask != null)
			timerTask.cancel();
	}

	@Override
	public long getDelay() {
		return delay;
	}

	public TimerTask getTimerTask() {
		return this.timerTask;
	}

	public void setTimerTask(TimerTask timerTask) {
		this.timerTask = timerTask;
	}

	@Override
	public String getName() {
		return (name != null) ? name : getClass().getSimpleName();
	}
}
