/*
 * Passes the client to AbstractClientComponentManager, typed for AnnounceListener, and leaves
 * sendAnnounceMessage to subclasses such as CometDAnnounceManager.
 */
package com.dorvolio.live.client.announce;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

public abstract class AbstractAnnounceManager extends AbstractClientComponentManager<AnnounceListener> implements AnnounceManager {
	public AbstractAnnounceManager(Client client) {
		super(client);
	}
}
