/*
 * Marker with no methods; it bounds the listener types that managers accept.
 */
package com.dorvolio.live.client;

public interface ClientListener {
}
