/*
 * Empty final class with no fields or methods.
 */
package com.dorvolio.live.client.server;

public final class ServerInfoHolder {
}
