/*
 * The client-facing API of a live chess connection: connecting and session control, listener
 * registration, subscriptions to games, lists, chats, tournaments and examine boards, and the
 * commands a user can send. Most commands return void, and their outcomes reach the caller through
 * listener callbacks, which are either passed in with the call or registered beforehand. Each list
 * subscription returns a SubscriptionId that is handed back to the matching unsubscribe method.
 * Small nested enums choose sort orders, admin actions and error kinds.
 */
package com.dorvolio.live.client;

import com.dorvolio.live.client.impl.util.ConcurrentTaskExecutor;
import com.dorvolio.live.util.GameRatingClass;
import com.dorvolio.live.util.GameTimeConfig;
import com.dorvolio.live.util.GameType;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * LCC client API.
 */
public interface LiveChessClient {
    Long getId();

    /**
     * Connection and login are reported through separate checks, so they can be tested
     * independently.
     */
    boolean isConnected();

    boolean isLoggedIn();

    public void addAnnounceListener(AnnounceListener listener);

    public void requestServerInfo(String name);

    public void setTimeout(long timeout);

    public void sendAnnouncement(String message, String domain, String locale);

    /**
     * @return current client state
     */
    ClientState getState();

    /**
     * @return current session id of the client or null
     */
    String getSessionId();

    void addPingListener(PingListener listener);

    public void setGameOptions(Game game, Boolean observable, Boolean exportable);

    /**
     * Three ways to stop following a game: watch and subscribe are undone by game id, while
     * observe is undone by Game object.
     */
    public void unwatchGame(Long gameId);

    public void unobserveGame(Game game);

    public void unsubscribeGame(Long gameId);

    public void addGameListener(GameListener gameListener);

    public void removeGameListener(GameListener gameListener);

    /**
     * Binds a listener to one game id, whereas addGameListener registers a listener without naming
     * a game.
     */
    public void subscribeGame(Long gameId, GameListener gameListener);

    public void addDebugGameListener(DebugGameListener gameDebugInfoListener);

    public void subscribeGamesByRating(GameRatingClass ratingClass, GameListener gameListener);

    public void unsubscribeGamesByRating(GameRatingClass ratingClass, GameListener gameListener);

    /**
     * Takes a password and auth URL but no username; among these methods, setCredentials is the
     * one that accepts a username.
     */
    public void connectWithCredentials(String password, String authUrl, ConnectionListener connectionListener, SubscriptionListener subscriptionListener);

    /**
     * Takes no arguments, so it can only work from state already set on the client, such as
     * credentials and connection configurations.
     */
    public void connect();

    public void connectWithListeners(String loginRequest, ConnectionListener connectionListener, SubscriptionListener subscriptionListener);

    /**
     * Accepts any ConnectionConfiguration subtype, for example HttpConnectionConfiguration
     * entries, each giving a transport, URL and timeout.
     */
    public void setConnectionConfigurations(List<? extends ConnectionConfiguration> configurations);

    public void disconnect();

    public void resetConnection();

    public void setCredentials(String username, String password);

    public void sendCommand(String data);

    public void logout();

    /**
     * Features are given as names, while getSupportedFeatures returns ClientFeature values;
     * ClientFeature.parse maps such names ignoring case and yields null for unknown ones.
     */
    public void setSupportedFeatures(String... featureNames);

    /**
     * @param userName user name to request full info for
     */
    public void requestUserInfo(String userName, UserInfoListener listener);

    /**
     * Send network ping request to host:port.
     */
    public void sendPingRequest(String remoteHost, int remotePort, String data, String pingRequestId, PingListener pingListener);

    /**
     * Interval and timeout are plain longs, with no unit fixed by the signature.
     */
    public void setPingInterval(long interval);

    public void setPingTimeout(long timeout);

    /**
     * Stop pinging immediately.
     */
    public void stopPinging();

    public void resetSession();

    public void sendKeepAlive();

    public void addFriendStatusListener(FriendStatusListener listener);

    public void reconnect();

    public void removeSeek(Long seekId);

    public void cancelAllRequests();

    public void addToWatchList(final User user);

    public void cancelGameSeek(Long seekId);

    public void removeFriendStatusListener(FriendStatusListener listener);

    public void subscribeFriendStatus(final User user, final FriendStatusListener listener);

    public void unsubscribeFriendStatus(final User user, FriendStatusListener listener);

    public void addFriend(User user, FriendStatusListener listener);

    public void removeFriend(User user, FriendStatusListener listener);

    public void setExamineBoardFlags(ExamineBoard board, Boolean isSaved, Boolean isAnnotated);

    public void updateExamineBoard(ExamineBoard board, String cookieId, Boolean rated, Integer numberOfObservers, Boolean saveToRepository, Boolean annotated, Boolean favoriteRoom, String subject, String description, List<String> players);

    public void createExamineBoard(String name, Boolean publicBoard, Boolean alterable, Integer maxPlayers, ExamineBoardListener listener);

    Set<ClientFeature> getSupportedFeatures();

    public void addChallengeListener(Challenge challenge, ChallengeListener challengeListener);

    public void removeChallengeListener(ChallengeListener challengeListener);

    /**
     * Two ways to issue a challenge: sendChallenge takes a ready Challenge object, while
     * createChallenge builds one from an opponent name, note, game type, time settings and rated
     * flag.
     */
    public void sendChallenge(Challenge challengePart, ChallengeListener challengeListener);

    public void declineChallenge(Challenge challenge);

    public void updateChallenge(Challenge challenge, ChallengeListener changeChallengeListener);

    public void createChallenge(String opponent, String note, GameType gameType, GameTimeConfig timeConfig, Boolean rated, ChallengeListener challengeListener);

    /**
     * The execute method type comes from the impl.util ConcurrentTaskExecutor class, so callers
     * depend on that class to supply one.
     */
    public void setTaskExecutor(ConcurrentTaskExecutor.ExecuteMethod method);

    public void setAutoDecline(boolean autoDecline);

    public void cancelPendingRequest(String requestId);

    public void removeGameFromList(Long idToRemove);

    public void closeGameChat(Long gameId);

    public void setFeatureEnabled(ClientFeature feature, boolean enabled);

    /**
     * Each list subscription takes its own order-by enum, an int order and a listener, and returns
     * the SubscriptionId used to unsubscribe.
     */
    public SubscriptionId subscribeSeekList(SeekListOrderBy orderBy, int order, SeekListListener listener);

    public SubscriptionId subscribeGameList(GameListOrderBy orderBy, int order, GameListListener listener);

    public SubscriptionId subscribePublicEventList(PublicEventListOrderBy orderBy, int order, PublicEventListListener listener);

    public void subscribeExamineBoard(Long boardId, boolean disableDeprecated, ExamineBoardListener listener);

    public void unsubscribeExamineBoard(ExamineBoard board, ExamineBoardListener examineBoardListener);

    public void addExamineBoardListener(ExamineBoardListener listener);

    public void removeExamineBoardObserver(ExamineBoard board, String observerToRemove);

    public void renameExamineBoard(ExamineBoard examineBoard, String newName);

    public void setExamineBoardPgn(ExamineBoard board, String pgn);

    public void setPageSize(int order);

    /**
     * @param subscriptionId target subscription to close
     */
    @Deprecated
    public void unsubscribe(SubscriptionId subscriptionId);

    /**
     * Per-list counterparts of the deprecated generic unsubscribe above; each takes the
     * SubscriptionId returned by the matching subscribe call, for example the one from
     * subscribeUserList.
     */
    public void unsubscribeUserList(SubscriptionId subscriptionId);

    public void unsubscribeSeekList(SubscriptionId subscriptionId);

    public void unsubscribeGameList(SubscriptionId subscriptionId);

    public void unsubscribePublicEventList(SubscriptionId subscriptionId);

    public void reset();

    public void unobserveExamineBoard(Long examineId);

    public void resignGame(Game game, String reason);

    public void abortGame(Game game, String reason);

    /**
     * RuntimeException is unchecked, so this throws clause does not force callers to catch
     * anything; the move is passed as a plain string.
     */
    public void sendGameMove(Game game, String move) throws RuntimeException;

    public void removeExamineBoard(ExamineBoard board);

    public void updateUserSettings(UserSettings userSettings);

    /**
     * The error kind passed to reportError, separating a plain error report from a disconnect.
     */
    enum ErrorType {
        Error,
        Disconnect
    }

    public void reportError(ErrorType type, String message);

    public void setSeekFlags(Long seekId, Boolean carry, Boolean simul);

    public void setSeekOptions(Long seekId, Boolean carry, Boolean simul);

    /**
     * Chat output comes in several kinds (message, emote, whisper, notice), each taking a Chat and
     * text; game chat and game actions take a Game instead.
     */
    public void sendChatMessage(Chat chat, String text);

    public void sendChatEmote(Chat chat, String text);

    /**
     * Among the few calls that return a value: it gives back the Chat for the game, opened with
     * the caller's role and listener.
     */
    public Chat openGameChat(Game game, UserRoleEnum playerRole, ChatListener listener);

    public void sendGameChat(Game game, String text);

    public void sendChatWhisper(Chat chat, String text);

    public void sendChatNotice(Chat chat, String text);

    public void sendGameAction(Game game, String text);

    /**
     * Adding a listener names its chat, but removal takes only the listener.
     */
    public void addChatListener(Chat chat, ChatListener listener);

    public void removeChatListener(ChatListener listener);

    public void subscribeChat(Chat chat);

    public void unsubscribeChat(Chat chat);

    public void joinChat(Chat chat, String userName);

    /**
     * Tournament listeners are added and removed per tournament id; addGlobalTournamentListener
     * registers one with no id.
     */
    public void addTournamentListener(Long tournamentId, TournamentListener listener);

    public void removeTournamentListener(Long tournamentId, TournamentListener listener);

    public void leaveChat(Chat chat, String userName);

    public void joinTournament(Long tournamentId);

    public void leaveTournament(Long tournamentId);

    public void subscribeTournament(Tournament tournament, TournamentListener listener);

    public void createTournament(String name, Date startTime, GameTimeConfig timeConfig, Boolean rated, Integer minRating, Integer maxRating, Integer rounds, Integer minPlayers, Integer maxPlayers, TournamentListener listener);

    public void inviteChatMember(Chat chat, User user);

    public void setVoiceRole(Chat chat, VoiceRole voiceRole);

    public void banChatMember(Chat chat, Long userId);

    public void unsubscribeTournament(Long tournamentId);

    public void addGlobalTournamentListener(TournamentListener listener);

    public void updateTournamentSettings(Long tournamentId, String name, Integer minRating, Integer maxRating);

    public void closeSocketForApi();

    public void setPrivateMode(boolean lcUserEnable);

    public void setInvisibleMode(boolean lcUserEnable);

    public void setAwayMode(boolean enabled);

    public void setDebugMode(boolean enabled);

    /**
     * Board subscription by id also exists as subscribeExamineBoard, which takes an extra
     * disableDeprecated flag.
     */
    public void subscribeExamineBoardById(Long boardId, ExamineBoardListener listener);

    public void closeExamineBoard(ExamineBoard board);

    void setExamineRole(ExamineBoard board, String targetUserName, ExamineRole role);

    void setExamineBoardOptions(ExamineBoard board, Boolean alterable, Boolean publicBoard, Boolean readOnly);

    void updateExamineBoardOptions(ExamineBoard examineBoard, Boolean alterable, Boolean publicBoard, Boolean readOnly);

    void setExamineBoardNote(ExamineBoard board, String note);

    void setExamineBoardMessage(ExamineBoard board, String userName, String message);

    void setExamineBoardDescription(ExamineBoard board, String description);

    /**
     * Update limit of observers for the examine board.
     *
     * @param board          examine board to update
     * @param targetUserName observer to limit/unlimit or null
     * @param limit          limit to set
     */
    void setExamineBoardLimit(ExamineBoard board, String targetUserName, Integer limit);

    /**
     * Returns the SubscriptionId that unsubscribeUserList expects.
     */
    public SubscriptionId subscribeUserList(UserListOrderBy orderBy, int order, UserListListener listener);

    void unignoreUser(User user);

    void ignoreUser(User user);

    /**
     * Bughouse partner and game subscriptions use String ids, unlike the Long game ids used
     * elsewhere in this interface.
     */
    void subscribePartner(String partnerId, BughouseListener listener);

    void unsubscribePartner(String partnerId, BughouseListener listener);

    void subscribeBughouseGame(String gameId, BughouseListener listener);

    void unsubscribeBughouseGame(String gameId, BughouseListener listener);

    /**
     * Returns a SubscriptionId, but none of the per-list unsubscribe methods takes an examine
     * board list; only the deprecated generic unsubscribe accepts it.
     */
    @Deprecated
    SubscriptionId subscribeExamineBoardList(ExamineBoardListOrderBy orderBy, int order, ExamineBoardListListener listener);

    public void sendAdminMessage(AdminMessageType messageType, String message, String user, Long channelId);

    /**
     * Both calls take a report card id; only subscribeUserActivity also takes a FollowListener.
     */
    public void subscribeUserActivity(String reportCardId, FollowListener followListener, GameListener gameListener, ExamineBoardListener examineBoardListener);

    public void subscribeToUserGames(String reportCardId, GameListener gameListener, ExamineBoardListener examineBoardListener);

    void updateExamineBoardText(ExamineBoard examineBoard, String title, String description);

    public void addAdminEventListener(AdminEventListener listener);

    void addBughouseListener(BughouseListener listener);

    void addFollowListener(FollowListener listener);

    /**
     * followUser takes a listener but unfollowUser does not; FollowListener also has callbacks for
     * unfollow results and for loading the followed users.
     */
    void followUser(String userName, FollowListener listener);

    void unfollowUser(String userName);

    void setClientName(String clientName);

    void setLanguage(String language);

    /**
     * Sort keys for the list subscriptions; the seek, game, examine-board and public-event enums
     * each begin with Default, while UserListOrderBy begins with Username.
     */
    public static enum SeekListOrderBy {
        Default,
        Time,
        Rating
    }

    public static enum GameListOrderBy {
        Default,
        Time
    }

    public static enum ExamineBoardListOrderBy {
        Default
    }

    /**
     * The actions that sendAdminMessage can carry.
     */
    enum AdminMessageType {
        Warn,
        Mute,
        Kick,
        Ban
    }

    enum UserListOrderBy {
        Username,
        BlitzRating,
        QuickRating,
        StandardRating
    }

    public static enum PublicEventListOrderBy {
        Default
    }
}
