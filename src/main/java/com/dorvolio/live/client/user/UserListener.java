/*
 * Client listener contract with no-argument callbacks for idle, lag info and computer players.
 */
package com.dorvolio.live.client.user;

import com.dorvolio.live.client.ClientListener;

public interface UserListener extends ClientListener {

    void onUserIdle();

    void onUserLagInfo();

    void onComputerPlayersListed();

}
