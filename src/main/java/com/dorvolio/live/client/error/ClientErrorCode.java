package com.dorvolio.live.client.error;

/**
 * Internal warnings the live client reports to its ErrorListener (onErrorMessage).
 */
public enum ClientErrorCode {
    ErrorOnMessagePublishCallback,
    NullAuthkeyOnHandshake,
    OnTransportFailureDebug,
    ReconnectNone
}
