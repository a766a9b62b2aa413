/*
 * WebSocket CometD transport that differs from WebSocketTransport in two ways. It reports the name
 * "ssl-websocket", and it carries the user it was built for, which getUser() hands back to other
 * code.
 */
package com.dorvolio.live.client.impl;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.cometd.websocket.client.WebSocketTransport;
import org.eclipse.jetty.websocket.WebSocketClientFactory;

public class SslWebSocketTransport extends WebSocketTransport {

	public static final String NAME = "ssl-websocket";
	/**
	 * Held only for getUser(); nothing in this class's transport behaviour reads it.
	 */
	private final SystemUserImpl user;

	public SslWebSocketTransport(Map<String, Object> options, WebSocketClientFactory webSocketClientFactory,
			ScheduledExecutorService scheduler, SystemUserImpl user) {
		super(options, webSocketClientFactory, scheduler);
		this.user = user;
	}

	public SystemUserImpl getUser() {
		return user;
	}

	public SslWebSocketTransport(String url, Map<String, Object> options, WebSocketClientFactory webSocketClientFactory,
			ScheduledExecutorService scheduler, SystemUserImpl user) {
		super(url, options, webSocketClientFactory, scheduler);
		this.user = user;
	}

	@Override
	public String getName() {
		return NAME;
	}
}
