/*
 * Builds LiveChessGameReducer instances from six providers plus two shared mapper instances. get()
 * takes one value from each provider and passes them to newInstance, which fills the reducer's
 * eight-argument constructor.
 */
package com.cydario.lcc.newlcc.presentation.game;

import com.cydario.avatar.model.AvatarMapper;
import com.cydario.avatar.model.BoardsAndPiecesManager;
import com.cydario.chess.PlayerInfoMapper;
import com.cydario.utils.chess.AvatarSourceFactory;
import com.cydario.utils.interfaces.Clock;
import com.cydario.utils.interfaces.UserProfile;

import javax.inject.Provider;

/**
 * Each get() fetches the reducer's sources and wraps them in a new LiveChessGameReducer, so two
 * calls never return the same reducer. The two mapper objects need no provider.
 */
public final class LiveChessGameReducer_Factory implements Provider<LiveChessGameReducer> {
    /**
     * This PlayerInfoMapper is the com.cydario.chess one, imported by simple name. The next field
     * needs the com.cydario.live type of the same simple name, so that one is written out in full.
     */
    private final Provider<PlayerInfoMapper> playerInfoMapperProvider;
    private final Provider<com.cydario.live.PlayerInfoMapper> livePlayerInfoMapperProvider;
    /**
     * The field names here don't match their types: staticAvatarMapperProvider yields an
     * AvatarSourceFactory, timeProvider yields a Clock, and userDataStorageProvider further down
     * yields a UserProfile.
     */
    private final Provider<AvatarSourceFactory> staticAvatarMapperProvider;
    private final Provider<Clock> timeProvider;
    private final Provider<UserProfile> userDataStorageProvider;
    private final Provider<BoardsAndPiecesManager> boardsAndPiecesManagerProvider;

    /**
     * Stores the providers only; nothing is fetched until get() runs.
     */
    public LiveChessGameReducer_Factory(Provider<PlayerInfoMapper> playerInfoMapperProvider,
            Provider<com.cydario.live.PlayerInfoMapper> livePlayerInfoMapperProvider,
            Provider<AvatarSourceFactory> staticAvatarMapperProvider,
            Provider<Clock> timeProvider,
            Provider<UserProfile> userDataStorageProvider,
            Provider<BoardsAndPiecesManager> boardsAndPiecesManagerProvider) {
        this.playerInfoMapperProvider = playerInfoMapperProvider;
        this.livePlayerInfoMapperProvider = livePlayerInfoMapperProvider;
        this.staticAvatarMapperProvider = staticAvatarMapperProvider;
        this.timeProvider = timeProvider;
        this.userDataStorageProvider = userDataStorageProvider;
        this.boardsAndPiecesManagerProvider = boardsAndPiecesManagerProvider;
    }

    public static LiveChessGameReducer_Factory create(Provider<PlayerInfoMapper> playerInfoMapperProvider,
            Provider<com.cydario.live.PlayerInfoMapper> livePlayerInfoMapperProvider,
            Provider<AvatarSourceFactory> staticAvatarMapperProvider,
            Provider<Clock> timeProvider,
            Provider<UserProfile> userDataStorageProvider,
            Provider<BoardsAndPiecesManager> boardsAndPiecesManagerProvider) {
        return new LiveChessGameReducer_Factory(playerInfoMapperProvider, livePlayerInfoMapperProvider,
                staticAvatarMapperProvider, timeProvider, userDataStorageProvider, boardsAndPiecesManagerProvider);
    }

    /**
     * Maps six arguments onto the constructor's eight slots. AvatarMapper.INSTANCE goes third,
     * between the live player mapper and the avatar source factory, and EmotePairMapper.INSTANCE
     * goes last. The other six keep their order, so a reducer can be built here from ready objects
     * without any provider.
     */
    public static LiveChessGameReducer newInstance(PlayerInfoMapper playerInfoMapper,
            com.cydario.live.PlayerInfoMapper livePlayerInfoMapper, AvatarSourceFactory staticAvatarMapper,
            Clock timeProvider, UserProfile userDataStorage, BoardsAndPiecesManager boardsAndPiecesManager) {
        return new LiveChessGameReducer(playerInfoMapper, livePlayerInfoMapper, AvatarMapper.INSTANCE,
                staticAvatarMapper, timeProvider, userDataStorage, boardsAndPiecesManager, EmotePairMapper.INSTANCE);
    }

    @Override
    public LiveChessGameReducer get() {
        // Providers are called in newInstance's parameter order, so if one throws, the providers
        // after it are never asked.
        return newInstance(playerInfoMapperProvider.get(), livePlayerInfoMapperProvider.get(),
                staticAvatarMapperProvider.get(), timeProvider.get(), userDataStorageProvider.get(),
                boardsAndPiecesManagerProvider.get());
    }
}
