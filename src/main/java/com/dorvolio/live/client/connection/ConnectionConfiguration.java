/*
 * Minimal endpoint description: an implementation only has to report its connection URL.
 */
package com.dorvolio.live.client.connection;

public interface ConnectionConfiguration {

    String getURL();
}
