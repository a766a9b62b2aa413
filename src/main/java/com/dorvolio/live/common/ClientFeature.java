/*
 * Lists client features, each tied to the Java class its value is expected to have: the first
 * three take String and all others take Boolean. getType exposes that class. toString returns the
 * name lower-cased once in the constructor, so SkipHandshakeRatings prints as
 * "skiphandshakeratings".
 */
package com.dorvolio.live.common;

import java.util.Locale;

public enum ClientFeature {

    ProtocolVersion(String.class),
    ClientId(String.class),
    ClientName(String.class),

    UserService(Boolean.class),
    GenericChatSupport(Boolean.class),
    PublicChats(Boolean.class),
    ChessGroups(Boolean.class),
    PrivateChats(Boolean.class),
    GenericGameSupport(Boolean.class),
    MultipleGames(Boolean.class),
    GameObserve(Boolean.class),
    MultipleGamesObserve(Boolean.class),
    Tournaments(Boolean.class),
    TeamMatches(Boolean.class),
    Arenas(Boolean.class),
    Events(Boolean.class),

    AdminService(Boolean.class),
    AnnounceService(Boolean.class),
    PingService(Boolean.class),

    PlayChess(Boolean.class),
    PlayOddsChess(Boolean.class),
    PlayChess960(Boolean.class),
    PlayKingOfTheHill(Boolean.class),
    PlayThreeCheck(Boolean.class),
    PlayCrazyhouse(Boolean.class),
    PlayBughouse(Boolean.class),
    StillThere(Boolean.class),
    OfflineChallenges(Boolean.class),
    ClientState(Boolean.class),
    SkipHandshakeRatings(Boolean.class);

    public final static String KEY = "clientFeatures";

    private final Class<?> type;
    private final String code;

    ClientFeature(Class type) {
        this.type = type;
        this.code = name().toLowerCase(Locale.US);
    }

    public final Class<?> getType() {
        return type;
    }

    @Override
    public final String toString() {
        return code;
    }
}
