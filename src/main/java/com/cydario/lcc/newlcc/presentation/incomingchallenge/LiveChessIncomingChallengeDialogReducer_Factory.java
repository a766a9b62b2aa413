/*
 * Builds LiveChessIncomingChallengeDialogReducer instances from a string resolver and a player
 * info mapper. get() fetches one of each from its provider and passes them to newInstance, which
 * calls the reducer's constructor in that order, so repeated calls yield separate reducers.
 */
package com.cydario.lcc.newlcc.presentation.incomingchallenge;

import com.cydario.chess.PlayerInfoMapper;
import com.cydario.utils.interfaces.StringResolver;

import javax.inject.Provider;

public final class LiveChessIncomingChallengeDialogReducer_Factory implements Provider {
    private final Provider<StringResolver> stringResolverProvider;
    /**
     * This is the com.cydario.chess PlayerInfoMapper, the same one the game reducer takes first,
     * not the com.cydario.live type.
     */
    private final Provider<PlayerInfoMapper> playerInfoMapperProvider;

    public LiveChessIncomingChallengeDialogReducer_Factory(Provider<StringResolver> stringResolverProvider,
                                                           Provider<PlayerInfoMapper> playerInfoMapperProvider) {
        this.stringResolverProvider = stringResolverProvider;
        this.playerInfoMapperProvider = playerInfoMapperProvider;
    }

    public static LiveChessIncomingChallengeDialogReducer_Factory create(Provider<StringResolver> stringResolverProvider,
                                                                         Provider<PlayerInfoMapper> playerInfoMapperProvider) {
        return new LiveChessIncomingChallengeDialogReducer_Factory(stringResolverProvider, playerInfoMapperProvider);
    }

    /**
     * Builds a reducer from objects already at hand, bypassing the providers.
     */
    public static LiveChessIncomingChallengeDialogReducer newInstance(StringResolver stringResolver, PlayerInfoMapper playerInfoMapper) {
        return new LiveChessIncomingChallengeDialogReducer(stringResolver, playerInfoMapper);
    }

    @Override
    public LiveChessIncomingChallengeDialogReducer get() {
        return newInstance(stringResolverProvider.get(), playerInfoMapperProvider.get());
    }
}
