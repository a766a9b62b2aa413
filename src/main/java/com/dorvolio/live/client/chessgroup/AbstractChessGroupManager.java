/*
 * Ties the chess group manager interface to the generic client component manager base, typed for
 * chess group listeners.
 */
package com.dorvolio.live.client.chessgroup;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;

public abstract class AbstractChessGroupManager extends AbstractClientComponentManager<ChessGroupListener> implements ChessGroupManager {

    public AbstractChessGroupManager(Client client) {
        super(client);
    }
}
