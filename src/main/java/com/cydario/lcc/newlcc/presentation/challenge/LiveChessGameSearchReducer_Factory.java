package com.cydario.lcc.newlcc.presentation.challenge;

import com.cydario.chess.PlayerInfoMapper;
import com.cydario.utils.interfaces.StringResolver;

import provider.InjectionProvider;

/**
 * Builds LiveChessGameSearchReducer from a StringResolver and a PlayerInfoMapper, both read on
 * each get().
 */
public final class LiveChessGameSearchReducer_Factory implements InjectionProvider<LiveChessGameSearchReducer> {
    private final InjectionProvider<StringResolver> stringResolverProvider;

    private final InjectionProvider<PlayerInfoMapper> playerInfoMapperProvider;

    @Override
    public LiveChessGameSearchReducer get() {
        // Argument order must match newInstance: string resolver first, then mapper.
        return newInstance(stringResolverProvider.get(), playerInfoMapperProvider.get());
    }

    public LiveChessGameSearchReducer_Factory(InjectionProvider<StringResolver> stringResolverProvider,
            InjectionProvider<PlayerInfoMapper> playerInfoMapperProvider) {
        this.stringResolverProvider = stringResolverProvider;
        this.playerInfoMapperProvider = playerInfoMapperProvider;
    }

    public static LiveChessGameSearchReducer_Factory create(
            InjectionProvider<StringResolver> stringResolverProvider,
            InjectionProvider<PlayerInfoMapper> playerInfoMapperProvider) {
        return new LiveChessGameSearchReducer_Factory(stringResolverProvider, playerInfoMapperProvider);
    }

    /**
     * Builds a new reducer on every call; it is the same PlayerInfoMapper type the view model also
     * receives.
     */
    public static LiveChessGameSearchReducer newInstance(StringResolver stringResolver,
            PlayerInfoMapper playerInfoMapper) {
        return new LiveChessGameSearchReducer(stringResolver, playerInfoMapper);
    }
}
