/*
 * Client listener contract with a single no-argument callback for server info.
 */
package com.dorvolio.live.client.server;

import com.dorvolio.live.client.ClientListener;

public interface ServerInfoListener extends ClientListener {

    void onServerInfo();

}
