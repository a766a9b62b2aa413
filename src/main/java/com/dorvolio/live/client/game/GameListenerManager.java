package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientComponentManager;

/**
 * Registry for game listeners.
 */
public interface GameListenerManager extends ClientComponentManager<GameListListener> {
}
