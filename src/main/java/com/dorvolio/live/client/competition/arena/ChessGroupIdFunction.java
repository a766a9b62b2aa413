/*
 * Maps a chess group info to its id, as Arena.getChessGroupIds does for each element; a null input
 * throws NullPointerException.
 */
package com.dorvolio.live.client.competition.arena;

import com.dorvolio.live.client.chessgroup.ChessGroupInfo;

import java.util.function.Function;

public final class ChessGroupIdFunction implements Function<ChessGroupInfo, Long> {
    @Override
    public Long apply(ChessGroupInfo chessGroupInfo) {
        return chessGroupInfo.getId();
    }
}
