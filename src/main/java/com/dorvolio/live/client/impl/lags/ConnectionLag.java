/*
 * Pairs a connection id, checked non-null, with a lag period and gives read-only access to the id.
 */
package com.dorvolio.live.client.impl.lags;

import com.dorvolio.live.tools.Assert;
import com.dorvolio.live.util.Period;

public class ConnectionLag extends Lag {
	private final String connectionId;

	public ConnectionLag(String connectionId, Period lagPeriod) {
		super(lagPeriod);
		Assert.assertNotNull(connectionId);
		this.connectionId = connectionId;
	}

	public String getConnectionId() {
		return connectionId;
	}
}
