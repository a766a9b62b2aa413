package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.chess.PlayerInfoMapper;

import javax.inject.Provider;

/**
 * Each get() fetches a PlayerInfoMapper and wraps it in a new LiveChessGameReducer, so two calls
 * never return the same reducer.
 */
public final class LiveChessGameReducer_Factory implements Provider {
    private final Provider<PlayerInfoMapper> playerInfoMapperProvider;

    public LiveChessGameReducer_Factory(Provider<PlayerInfoMapper> playerInfoMapperProvider) {
        this.playerInfoMapperProvider = playerInfoMapperProvider;
    }

    public static LiveChessGameReducer_Factory create(Provider<PlayerInfoMapper> playerInfoMapperProvider) {
        return new LiveChessGameReducer_Factory(playerInfoMapperProvider);
    }

    /**
     * Builds a reducer from a mapper the caller already holds, skipping the source.
     */
    public static LiveChessGameReducer newInstance(PlayerInfoMapper playerInfoMapper) {
        return new LiveChessGameReducer(playerInfoMapper);
    }

    @Override
    public LiveChessGameReducer get() {
        return newInstance(playerInfoMapperProvider.get());
    }
}
