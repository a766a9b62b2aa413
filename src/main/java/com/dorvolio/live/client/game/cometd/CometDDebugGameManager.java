/*
 * Binds the abstract debug game manager to the CometD client type, adding nothing beyond passing
 * the client to its parent.
 */
package com.dorvolio.live.client.game.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.game.AbstractDebugGameManager;

/**
 * <code>AbstractDebugGameManager</code> implementation for the Comet/Bayeux/CometD platform.
 */
public class CometDDebugGameManager extends AbstractDebugGameManager {

    public CometDDebugGameManager(CometDLiveChessClient client) {
        super(client);
    }

}
