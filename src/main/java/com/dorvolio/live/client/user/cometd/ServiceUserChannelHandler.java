/*
 * Dispatches messages that arrive on the user service channel to the handler registered for their
 * message type in the constructor. Most handlers look up a component manager on the client (user,
 * relation, follow, chess group or server info), parse the payload with the shared parse
 * utilities, and call each registered listener; when that manager is absent they do nothing. A few
 * handlers act on the client directly: the User message refreshes the local user, stores the
 * server-suggested idle timeout and reports the connection as established; Reenter, kick and ban
 * notify the client; and Subscribe confirmations are turned back into subscription ids. Warn,
 * mute, unkick and suspect reuse PublicAdminChannelHandler's handlers, while kick and ban are
 * overridden.
 */
package com.dorvolio.live.client.user.cometd;

import com.dorvolio.live.client.ClientLogger;
import com.dorvolio.live.client.admin.cometd.AdminParseUtils;
import com.dorvolio.live.client.admin.cometd.PublicAdminChannelHandler;
import com.dorvolio.live.client.chessgroup.ChessGroupListener;
import com.dorvolio.live.client.chessgroup.ChessGroupManager;
import com.dorvolio.live.client.chessgroup.cometd.ChessGroupParseUtils;
import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageDispatcher;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.cometd.handlers.EntityParser;
import com.dorvolio.live.client.cometd.handlers.SingleEntityHandler;
import com.dorvolio.live.client.connection.AbstractSubscriptionManager;
import com.dorvolio.live.client.connection.PageableEntry;
import com.dorvolio.live.client.connection.SubscriptionManager;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.connection.cometd.CometDSubscriptionId;
import com.dorvolio.live.client.connection.cometd.CometDSubscriptionManager;
import com.dorvolio.live.client.follow.FollowListener;
import com.dorvolio.live.client.follow.FollowManager;
import com.dorvolio.live.client.relation.UserRelationListener;
import com.dorvolio.live.client.relation.UserRelationManager;
import com.dorvolio.live.client.relation.UserRelations;
import com.dorvolio.live.client.relation.cometd.UserRelationParseUtils;
import com.dorvolio.live.client.server.ServerInfoHolder;
import com.dorvolio.live.client.server.ServerInfoListener;
import com.dorvolio.live.client.server.ServerInfoManager;
import com.dorvolio.live.client.server.ServerStats;
import com.dorvolio.live.client.server.cometd.ServerParseUtils;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.UserListener;
import com.dorvolio.live.client.user.UserManager;
import com.dorvolio.live.common.ErrorCode;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.tools.StringSets;
import com.dorvolio.live.tools.log.ChessLogger;
import com.dorvolio.live.tools.log.Loggers;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceUserChannelHandler extends AbstractMessageDispatcher {

    public ServiceUserChannelHandler() {
        // Each handler carries its own MessageType, and the dispatcher receives the whole set here
        // in one call.
        super(new UserMessageHandler(),
                new LagInfoMessageHandler(),
                new UserListMessageHandler(),
                new ComputerPlayersMessageHandler(),
                new ReenterMessageHandler(),
                new PublicAdminChannelHandler.WarnMessageHandler(),
                new PublicAdminChannelHandler.MuteMessageHandler(),
                new KickMessageHandler(),
                new PublicAdminChannelHandler.UnKickMessageHandler(),
                new BanMessageHandler(),
                new PublicAdminChannelHandler.SuspectMessageHandler(),
                new FriendStatusMessageHandler(),
                new FriendListMessageHandler(),
                new FollowMessageHandler(),
                new UnfollowMessageHandler(),
                new FollowedUserListHandler(),
                new ServerSubscribeMessageHandler(),
                new QueryChessGroupListFailedMessageHandler(),
                new ChessGroupListMessageHandler(),
                new ServerInfoHandler()
        );
    }

    protected static class UserMessageHandler extends AbstractMessageHandler {
        public UserMessageHandler() {
            super(MessageType.User);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {

            // get user
            Object userObj = message.get("user");
            // The local user object is updated in place instead of being replaced, so references
            // to client.getUser() held elsewhere stay valid.
            User user = client.getUser();
            user.update(UserParseUtils.parseUser(userObj));

            UserRelations userRelations = UserRelationParseUtils.parseUserRelations(message);
            ServerStats serverStats = ServerParseUtils.parseServerStats(message, client);

            // set idle timeout info
            Long idleTimeout = (Long) message.get("idletimeout");
            // The cast requires a Long; when "idletimeout" is absent, null is passed on to the
            // client as is.
            client.setServerSuggestedIdleTimeout(idleTimeout);

            // log server build
            ChessLogger logger = ClientLogger.logger;
            // The build string is read and concatenated only when info logging is enabled.
            if (logger.isInfoEnabled()) {
                Object v = message.get("build");
                if (v != null) {
                    String build = v.toString();
                    logger.info("Server build: build=" + build);
                }
            }

            // This runs last, so by the time the client hears the connection is established, the
            // local user and idle timeout have already been updated and the relations and stats
            // parsed.
            client.notifyOnConnectionEstablished(userRelations, serverStats);
        }
    }

    protected static class LagInfoMessageHandler extends AbstractMessageHandler {
        public LagInfoMessageHandler() {
            super(MessageType.LagInfo);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            UserManager userManager = (UserManager) client.getComponentManager(UserManager.class);
            if (userManager!=null) {
                final Object userMessage = message.get("user");
                final Object lagMessage = message.get("lagms");
                User user = UserParseUtils.parseUser(userMessage);
                // "lagms" must arrive as a Long, or the cast throws ClassCastException.
                Long lag = (Long)lagMessage;
                for (UserListener listener : userManager.getListeners()) {
                    listener.onUserLagInfo();
                }
            }
        }
    }

    protected static class UserListMessageHandler extends AbstractMessageHandler {
        public UserListMessageHandler() {
            super(MessageType.UserList);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            UserManager userManager = (UserManager) client.getComponentManager(UserManager.class);
            if (userManager!=null) {
                final String pattern = (String) message.get("pattern");
                // "users" must be an Object[]; if it is absent, the loop below throws
                // NullPointerException.
                final Object[] userListMessage = (Object[]) message.get("users");
                List<User> userList = new LinkedList<User>();
                // The LinkedList keeps the server's order of users.
                for (Object userObj : userListMessage) {
                    User user = UserParseUtils.parseUser(userObj);
                    userList.add(user);
                }
                for (UserListener listener : userManager.getListeners()) {
                    listener.onUserIdle();
                }
            }
        }
    }

    protected static class ComputerPlayersMessageHandler extends AbstractMessageHandler {
        public ComputerPlayersMessageHandler() {
            super(MessageType.ComputerPlayers);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            UserManager userManager = (UserManager) client.getComponentManager(UserManager.class);
            if (userManager!=null) {
                // As with the user list, "computers" must be present as an Object[]; each entry is
                // parsed into a User in order.
                final Object[] computersMessage = (Object[]) message.get("computers");
                List<User> computerList = new LinkedList<User>();
                for (Object userObj : computersMessage) {
                    User user = UserParseUtils.parseUser(userObj);
                    computerList.add(user);
                }
                for (UserListener listener : userManager.getListeners()) {
                    listener.onComputerPlayersListed();
                }
            }
        }
    }

    protected static class ReenterMessageHandler extends AbstractMessageHandler {
        public ReenterMessageHandler() {
            super(MessageType.Reenter);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            // The payload is not read; the message only triggers the client notification.
            client.notifyOnOtherClientEntered();
        }
    }

    /**
     * Takes its message type from the PublicAdminChannelHandler kick handler's no-argument
     * constructor and replaces only the handling, so a kick on this channel is applied to this
     * client.
     */
    protected static class KickMessageHandler extends PublicAdminChannelHandler.KickMessageHandler {
        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            doKickBan(message, client);
        }
    }

    /**
     * Same approach as the kick handler, which means a ban on this channel reaches the client
     * through the same notification as a kick.
     */
    protected static class BanMessageHandler extends PublicAdminChannelHandler.BanMessageHandler {
        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            doKickBan(message, client);
        }
    }

    /**
     * Both kick and ban funnel here, so the client gets notifyOnKicked with the parsed admin
     * message in either case.
     */
    protected static void doKickBan(Map message, CometDLiveChessClient client) {
        client.notifyOnKicked(AdminParseUtils.parseAdminMessage(message));
    }

    protected static class FriendStatusMessageHandler extends AbstractMessageHandler {
        public FriendStatusMessageHandler() {
            super(MessageType.FriendStatus);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            UserRelationManager userRelationManager = (UserRelationManager) client.getComponentManager(UserRelationManager.class);
            if (userRelationManager!=null) {
                final Object friendMessage = message.get("friend");
                // A single friend's status change is parsed into a User, and that User is handed
                // to each listener.
                User friend = UserParseUtils.parseUser(friendMessage);
                for (UserRelationListener listener : userRelationManager.getListeners()) {
                    listener.onUserEvent(friend);
                }
            }
        }
    }

    protected static class FriendListMessageHandler extends AbstractMessageHandler {
        public FriendListMessageHandler() {
            super(MessageType.FriendList);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            UserRelationManager userRelationManager = (UserRelationManager) client.getComponentManager(UserRelationManager.class);
            if (userRelationManager!=null) {
                // "friends" must be an Object[]; each element is parsed into a User in order.
                Object[] friendListMessage = (Object[]) message.get("friends");
                List<User> friendList = new LinkedList<User>();
                for (Object friendObj : friendListMessage) {
                    User friend = UserParseUtils.parseUser(friendObj);
                    friendList.add(friend);
                }
                for (UserRelationListener listener : userRelationManager.getListeners()) {
                    // Every listener receives the same list instance, so a change one listener
                    // makes is visible to the listeners after it.
                    listener.onRelationsReceived(friendList);
                }
            }
        }
    }

    protected static class FollowMessageHandler extends AbstractMessageHandler {
        public FollowMessageHandler() {
            super(MessageType.Follow);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            FollowManager followManager = (FollowManager) client.getComponentManager(FollowManager.class);
            if (followManager!=null) {
                final String to = (String) message.get("to");
                // "success" is unboxed inside the listener loop, so a missing flag throws
                // NullPointerException only when at least one listener is registered.
                final Boolean success = (Boolean) message.get("success");
                for (FollowListener listener : followManager.getListeners()) {
                    success.booleanValue();
                    listener.onUserFollowed();
                }
            }
        }
    }

    protected static class UnfollowMessageHandler extends AbstractMessageHandler {
        public UnfollowMessageHandler() {
            super(MessageType.Unfollow);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            FollowManager followManager = (FollowManager) client.getComponentManager(FollowManager.class);
            if (followManager!=null) {
                final String to = (String) message.get("to");
                // Mirrors the follow handler, including the unboxing of "success" inside the loop.
                final Boolean success = (Boolean) message.get("success");
                for (FollowListener listener : followManager.getListeners()) {
                    success.booleanValue();
                    listener.onUserUnfollowed();
                }
            }
        }
    }

    protected static class FollowedUserListHandler extends AbstractMessageHandler {
        public FollowedUserListHandler() {
            super(MessageType.FollowedUserList);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            FollowManager followManager = (FollowManager) client.getComponentManager(FollowManager.class);
            if (followManager!=null) {
                // "users" must be an Object[]; entries are parsed into Users in order.
                final Object[] userListMessage = (Object[]) message.get("users");
                List<User> userList = new LinkedList<User>();
                for (Object userObj : userListMessage) {
                    User user = UserParseUtils.parseUser(userObj);
                    userList.add(user);
                }
                for (FollowListener listener : followManager.getListeners()) {
                    listener.onObserverListUpdated();
                }
            }
        }
    }

    protected static class ServerSubscribeMessageHandler extends AbstractMessageHandler {

        public ServerSubscribeMessageHandler() {
            super(MessageType.Subscribe);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
            // The manager is looked up through the SubscriptionManager interface and cast to the
            // CometD implementation; it may be null, in which case connection-level bookkeeping
            // still happens below.
            AbstractSubscriptionManager subscriptionManager = (CometDSubscriptionManager) client.getComponentManager(SubscriptionManager.class);
            // "channel" is normalised into a set of channel names by StringSets.toStringSet, so
            // one confirmation can cover several channels.
            Set<String> dataChannels = StringSets.toStringSet(message.get("channel"));
            for (String dataChannel : dataChannels) {
                // The connection manager is told about every confirmed channel, but only channels
                // it reports as root channels go on to the subscription manager.
                boolean rootChannel = connectionManager.notifyOnServerSubscription(dataChannel);
                if (rootChannel) {
                    if (subscriptionManager!=null) {
                        PageableEntry subscription = parseChannelToSubscriptionId(dataChannel);
                        // A channel that cannot be mapped was already logged by the parser and is
                        // skipped.
                        if (subscription != null) {
                            subscriptionManager.notifyOnSuccessfulSubscription(subscription);
                        }
                    }
                }
            }
        }

        // the part after the root channel id is either "~<pageableId>" or a plain sub-channel name
        private PageableEntry parseChannelToSubscriptionId(String dataChannel) {
            // AllChannels is what fromChannelId yields for an unrecognised channel here, and it is
            // treated as a parse failure.
            ChannelDefinition channelDefinition = ChannelDefinition.fromChannelId(dataChannel);
            if (channelDefinition == ChannelDefinition.AllChannels) {
                String errorMessage = getClass().getSimpleName() + ": Failed to parse channel to subscription: channel="+dataChannel;
                Loggers.errorLogger.error(errorMessage);
                return null;
            }
            // The +1 skips the separator after the root id. For a root id of length 6, a channel
            // of length 9 gives the 2-character tail such as "~3"; a channel no longer than 7
            // gives null.
            String sub = dataChannel.length() > channelDefinition.getRootChannelId().length() + 1 ? dataChannel.substring(channelDefinition.getRootChannelId().length() + 1) : null;
            // A "~" prefix with digits after it becomes a page id, so "~3" gives 3. A lone "~"
            // gives null, and non-digits such as "~x" make Integer.valueOf throw
            // NumberFormatException.
            Integer pageableId = sub!=null && sub.startsWith("~") && sub.length()>1 ? Integer.valueOf(sub.substring(1)) : null;
            // At most one of pageableId and the sub-channel name is set: a page id suppresses the
            // name, and without one the raw tail, which may be null, is used.
            return new CometDSubscriptionId(channelDefinition, null, pageableId, pageableId==null ? sub : null, null, null);
        }
    }

    protected static class QueryChessGroupListFailedMessageHandler extends AbstractMessageHandler {
        public QueryChessGroupListFailedMessageHandler() {
            super(MessageType.QueryChessGroupListFail);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            ChessGroupManager chessGroupManager = (ChessGroupManager) client.getComponentManager(ChessGroupManager.class);
            if (chessGroupManager!=null) {
                final String pattern = (String) message.get("pattern");
                final String codeMessage = (String) message.get("codemessage");
                for (ChessGroupListener listener : chessGroupManager.getListeners()) {
                    listener.onChessGroupList();
                }
            }
        }
    }

    protected static class ChessGroupListMessageHandler extends AbstractMessageHandler {
        public ChessGroupListMessageHandler() {
            super(MessageType.ChessGroupList);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            ChessGroupManager chessGroupManager = (ChessGroupManager) client.getComponentManager(ChessGroupManager.class);
            if (chessGroupManager!=null) {
                final String pattern = (String) message.get("pattern");
                final Object[] chessGroupListMessage = (Object[]) message.get("chessgroups");
                // Parsed groups are kept as plain Objects, in server order.
                List<Object> chessGroupsList = new LinkedList<Object>();
                for (Object chessGroupObj : chessGroupListMessage) {
                    Object chessGroup = ChessGroupParseUtils.parseChessGroup(chessGroupObj);
                    chessGroupsList.add(chessGroup);
                }
                for (ChessGroupListener listener : chessGroupManager.getListeners()) {
                    listener.onChessGroupInfo();
                }
            }
        }
    }

    protected static class ServerInfoHandler extends SingleEntityHandler<ServerInfoHolder> {
        private static final EntityParser<ServerInfoHolder> PARSER = new EntityParser<ServerInfoHolder>() {
            @Override
            public ServerInfoHolder parseEntity(Object obj, CometDLiveChessClient client) {
                // The "stats" payload must be a Map. Counts are read through Number so any numeric
                // type works, but a missing key throws NullPointerException.
                Map map = (Map) obj;
                int users = ((Number) map.get("users")).intValue();
                int games = ((Number) map.get("games")).intValue();
                int seeks = ((Number) map.get("seeks")).intValue();
                return new ServerInfoHolder();
            }
        };

        /**
         * Binds the ServerInfo type to the "stats" key and the parser above; the constructor is
         * package-private.
         */
        ServerInfoHandler() {super(MessageType.ServerInfo, "stats", PARSER);}

        /**
         * SingleEntityHandler calls this with the holder already produced by PARSER.
         */
        @Override
        public void handle(String channel, ServerInfoHolder stats, CometDLiveChessClient client) {
            ServerInfoManager serverInfoManager = (ServerInfoManager) client.getComponentManager(ServerInfoManager.class);
            if (serverInfoManager!=null) {
                for (ServerInfoListener listener : serverInfoManager.getListeners()) {
                    listener.onServerInfo();
                }
            }
        }
    }

    /**
     * Template for relation failure messages: subclasses supply only invokeListener, while the
     * lookup, error-code mapping and listener loop stay here.
     */
    protected abstract static class AbstractFriendActionFailMessageHandler extends AbstractMessageHandler {
        public AbstractFriendActionFailMessageHandler(MessageType messageType) {
            super(messageType);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            UserRelationManager userRelationManager = (UserRelationManager) client.getComponentManager(UserRelationManager.class);
            if (userRelationManager!=null) {
                // The "codemessage" string is mapped once through ErrorCode.findByCode, and the
                // same value is passed to every listener.
                final ErrorCode codeMessage = ErrorCode.findByCode((String) message.get("codemessage"));
                for (UserRelationListener listener : userRelationManager.getListeners()) {
                    invokeListener(listener, codeMessage);
                }
            }
        }

        public abstract void invokeListener(UserRelationListener listener, ErrorCode errorCode);
    }
}
