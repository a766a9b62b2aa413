/*
 * Callbacks fired when chess group list or chess group info results arrive.
 */
package com.dorvolio.live.client.chessgroup;

import com.dorvolio.live.client.ClientListener;

public interface ChessGroupListener extends ClientListener {
    void onChessGroupList();

    void onChessGroupInfo();
}
