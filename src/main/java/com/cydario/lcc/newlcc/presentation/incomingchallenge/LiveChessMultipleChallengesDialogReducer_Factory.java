/*
 * Builds LiveChessMultipleChallengesDialogReducer instances from a string resolver and a
 * com.cydario.chess player info mapper. get() takes one value from each provider and hands them to
 * newInstance, which passes them to the reducer's constructor in the same order, so each call
 * yields a separate reducer.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge;

import com.cydario.chess.PlayerInfoMapper;
import com.cydario.utils.interfaces.StringResolver;

import javax.inject.Provider;

public final class LiveChessMultipleChallengesDialogReducer_Factory implements Provider {
    private final Provider<StringResolver> stringResolverProvider;
    /**
     * Uses the com.cydario.chess PlayerInfoMapper, not the com.cydario.live type of the same
     * simple name.
     */
    private final Provider<PlayerInfoMapper> playerInfoMapperProvider;

    public LiveChessMultipleChallengesDialogReducer_Factory(Provider<StringResolver> stringResolverProvider,
                                                            Provider<PlayerInfoMapper> playerInfoMapperProvider) {
        this.stringResolverProvider = stringResolverProvider;
        this.playerInfoMapperProvider = playerInfoMapperProvider;
    }

    public static LiveChessMultipleChallengesDialogReducer_Factory create(Provider<StringResolver> stringResolverProvider,
                                                                          Provider<PlayerInfoMapper> playerInfoMapperProvider) {
        return new LiveChessMultipleChallengesDialogReducer_Factory(stringResolverProvider, playerInfoMapperProvider);
    }

    /**
     * Builds a reducer directly from given objects, without the providers.
     */
    public static LiveChessMultipleChallengesDialogReducer newInstance(StringResolver stringResolver, PlayerInfoMapper playerInfoMapper) {
        return new LiveChessMultipleChallengesDialogReducer(stringResolver, playerInfoMapper);
    }

    @Override
    public LiveChessMultipleChallengesDialogReducer get() {
        return newInstance(stringResolverProvider.get(), playerInfoMapperProvider.get());
    }
}
