/*
 * Game listener notified of rematches, players joining and spectator changes.
 */
package com.dorvolio.live.client.game;

import com.dorvolio.live.client.ClientListener;

public interface GameCallback extends ClientListener {
    public void onRematch();

    public void onPlayerJoin();

    public void onSpectatorChange();
}
