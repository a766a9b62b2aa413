/*
 * Long-polling CometD transport that differs from LongPollingTransport only in the name it
 * reports. That name is "ssl-long-polling", so the client can pick this transport by that name.
 */
package com.dorvolio.live.client.impl;

import java.util.Map;

import org.cometd.client.transport.LongPollingTransport;
import org.eclipse.jetty.client.HttpClient;

public class SslLongPollingTransport extends LongPollingTransport {

	public static final String NAME = "ssl-long-polling";

	public SslLongPollingTransport(Map<String, Object> options, HttpClient httpClient) {
		super(options, httpClient);
	}

	public SslLongPollingTransport(String url, Map<String, Object> options, HttpClient httpClient) {
		super(url, options, httpClient);
	}

	@Override
	public String getName() {
		return NAME;
	}
}
