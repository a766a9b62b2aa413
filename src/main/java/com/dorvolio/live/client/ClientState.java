package com.dorvolio.live.client;

/**
 * Life cycle of a live client connection. The connection manager compares states by declaration
 * order: a fresh login is at or before LoggingIn, and Disconnected and Invalid come after
 * Connected.
 */
public enum ClientState {
    Created,
    LoggingIn,
    Connected,
    Disconnected,
    Invalid
}
