/*
 * Routes posting, registration and unregistration through the process-wide default EventBus, so
 * every caller shares one bus and its subscriber list.
 */
package com.cydario.backend;

import org.greenrobot.eventbus.EventBus;

/**
 * Simple helper class that helps to post to EventBus.
 */
public class EventHelper {

	private static EventBus getEventBus() {
		return EventBus.getDefault();
	}

	public static void postToBus(Object event) {
		getEventBus().post(event);
	}

	public static void registerOnEventBus(Object subscriber) {
		getEventBus().register(subscriber);
	}

	public static void unregisterFromEventBus(Object subscriber) {
		getEventBus().unregister(subscriber);
	}

}
