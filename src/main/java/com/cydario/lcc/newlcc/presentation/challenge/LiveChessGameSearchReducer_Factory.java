/*
 * Builds LiveChessGameSearchReducer from a StringResolver and a PlayerInfoMapper. get resolves
 * both providers on each call, the string resolver first, and newInstance passes them to the
 * reducer constructor; create and the constructor only store the providers.
 */
package com.cydario.lcc.newlcc.presentation.challenge;

import com.cydario.chess.PlayerInfoMapper;
import com.cydario.utils.interfaces.StringResolver;

import javax.inject.Provider;

public final class LiveChessGameSearchReducer_Factory implements Provider<LiveChessGameSearchReducer> {
    private final Provider<StringResolver> stringResolverProvider;

    private final Provider<PlayerInfoMapper> playerInfoMapperProvider;

    @Override
    public LiveChessGameSearchReducer get() {
        return newInstance(stringResolverProvider.get(), playerInfoMapperProvider.get());
    }

    public LiveChessGameSearchReducer_Factory(Provider<StringResolver> stringResolverProvider,
            Provider<PlayerInfoMapper> playerInfoMapperProvider) {
        this.stringResolverProvider = stringResolverProvider;
        this.playerInfoMapperProvider = playerInfoMapperProvider;
    }

    public static LiveChessGameSearchReducer_Factory create(
            Provider<StringResolver> stringResolverProvider,
            Provider<PlayerInfoMapper> playerInfoMapperProvider) {
        return new LiveChessGameSearchReducer_Factory(stringResolverProvider, playerInfoMapperProvider);
    }

    /**
     * The PlayerInfoMapper type also feeds LiveChessGameSearchViewModel_Factory and
     * LccHelperImpl_Factory. Whether the reducer and the view model receive the same mapper object
     * depends on how each is bound.
     */
    public static LiveChessGameSearchReducer newInstance(StringResolver stringResolver,
            PlayerInfoMapper playerInfoMapper) {
        return new LiveChessGameSearchReducer(stringResolver, playerInfoMapper);
    }
}
