package com.dorvolio.live.common.game;

/**
 * Why the server sent a game update; the client reads it by name (GameChannelHandler).
 */
public enum GameUpdateReason {
    Error,
    MoveTakeBack
}
