/*
 * Chess group component contract: requests the list of groups matching a pattern.
 */
package com.dorvolio.live.client.chessgroup;

import com.dorvolio.live.client.ClientComponentManager;

public interface ChessGroupManager extends ClientComponentManager<ChessGroupListener> {

    void queryChessGroupList(String pattern);
}
