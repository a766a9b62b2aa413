/*
 * Routes service-channel events for the logged-in user by event name to handlers that read the
 * event's parameter map, convert its entries with ParseUtils, and pass the results to whichever
 * listener the SystemUserImpl holds at that moment. Handlers that report to a listener check it
 * for null first and otherwise drop the result, so an event that arrives before a listener is
 * registered is lost. Connection-level events act on the SystemUserImpl itself: the User event
 * stores the user and completes the connection, Kick and Ban log it out, and a protocol mismatch
 * in VersionInfo is reported to it. Apart from the admin message type, the handlers keep no state
 * of their own; shared state lives in the SystemUserImpl passed to each call.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.Constants;
import com.dorvolio.live.client.FriendStatusListener;
import com.dorvolio.live.client.LiveChessClient.AdminMessageType;
import com.dorvolio.live.client.User;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.UserImpl;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Category;

public class ServiceUserChannelHandler extends GenericMultiEventChannelHandler {

    protected static final String LAG_INFO = "LagInfo";
    protected static final String USER_LIST = "UserList";
    protected static final String FRIEND_STATUS = "FriendStatus";
    protected static final String FRIEND_LIST = "FriendList";
    protected static final String REQUEST_FRIEND = "RequestFriend";
    protected static final String DELETE_FRIEND = "DeleteFriend";
    protected static final String ACCEPT_FRIEND_REQUEST = "AcceptFriendRequest";
    protected static final String DECLINE_FRIEND_REQUEST = "DeclineFriendRequest";
    protected static final String FOLLOW = "Follow";
    protected static final String UNFOLLOW = "Unfollow";
    protected static final String FOLLOWED_USER_LIST = "FollowedUserList";
    protected static final String USER = "User";
    protected static final String REENTER = "Reenter";
    protected static final String VERSION_INFO = "VersionInfo";

	@Override
	protected Map<String, EventHandler> createEventHandlers() {
		Map<String, EventHandler> handlers = super.createEventHandlers();
		handlers.put(USER, new UserEventHandler());
		handlers.put(REENTER, new ReenterEventHandler());
		handlers.put(VERSION_INFO, new VersionInfoEventHandler());
        handlers.put(LAG_INFO, new LagInfoEventHandler());
        handlers.put(USER_LIST, new UserInfoHandler());

		handlers.put(AdminMessageType.Warn.toString(), new UserAdminMessageHandler(AdminMessageType.Warn));
		handlers.put(AdminMessageType.Mute.toString(), new UserAdminMessageHandler(AdminMessageType.Mute));
		handlers.put(AdminMessageType.Kick.toString(), new UserAdminMessageHandler(AdminMessageType.Kick));
		handlers.put(AdminMessageType.Ban.toString(), new UserAdminMessageHandler(AdminMessageType.Ban));

		handlers.put(FRIEND_STATUS, new FriendStatusEventHandler());
		handlers.put(FRIEND_LIST, new FriendListEventHandler());
		handlers.put(REQUEST_FRIEND, new RequestFriendEventHandler());
		handlers.put(DELETE_FRIEND, new DeleteFriendEventHandler());
		handlers.put(ACCEPT_FRIEND_REQUEST, new AcceptFriendRequestEventHandler());
		handlers.put(DECLINE_FRIEND_REQUEST, new DeclineFriendRequestEventHandler());
        handlers.put(FOLLOW, new FollowEventHandler());
        handlers.put(UNFOLLOW, new UnfollowEventHandler());
        handlers.put(FOLLOWED_USER_LIST, new FollowedUserListHandler());
		return handlers;
	}


    /**
     * Handles the list of users the current user follows, implementing EventHandler directly
     * rather than extending GenericEventHandler as the friend handlers do. Parsing happens only
     * when a follow listener is set, so without one the "users" array is not read at all.
     */
    protected static class FollowedUserListHandler implements EventHandler {

        @Override
        public void handleEvent(String event, SystemUserImpl systemUser, Map params, String data) throws HandlerException {
            if (systemUser.getFollowListener() != null) {
                Object[] usersObj = (Object[]) params.get("users");

                List<UserImpl> followingUsers = new LinkedList<UserImpl>();
                // Parsed users are appended in the order of the "users" array, and the listener
                // receives them in that order.
                for (Object userObj : usersObj) {
					followingUsers.add(ParseUtils.parseUser(userObj));
                }

                systemUser.getFollowListener().onFollowedUsersReceived(followingUsers);
            }
        }
    }

    /**
     * Reports the outcome of an unfollow request: "to" names the user as a raw string rather than
     * a parsed user, and "success" is passed on as whatever Boolean the map holds.
     */
    protected static class UnfollowEventHandler implements EventHandler {

        @Override
        public void handleEvent(String event, SystemUserImpl systemUser, Map params, String data) throws HandlerException {
            if (systemUser.getFollowListener() != null) {
                final String unfollowedUserStr = (String) params.get("to");
                final Boolean result = (Boolean) params.get("success");
                systemUser.getFollowListener().onUserUnfollowed(unfollowedUserStr, result);
            }
        }
    }

    /**
     * Counterpart of the unfollow handler, with the same "to" and "success" parameters, reported
     * through onUserFollowed.
     */
    protected static class FollowEventHandler implements EventHandler {

        @Override
        public void handleEvent(String event, SystemUserImpl systemUser, Map params, String data) throws HandlerException {
            if (systemUser.getFollowListener() != null) {
                final String followedUserStr = (String) params.get("to");
                final Boolean result = (Boolean) params.get("success");
                systemUser.getFollowListener().onUserFollowed(followedUserStr, result);
            }
        }
    }

    /**
     * "from" is the user who declined and "to" is the user whose friend request was declined.
     */
    protected static class DeclineFriendRequestEventHandler extends GenericEventHandler {
        @Override
        public void doHandle(String event, SystemUserImpl user, Map params, String data) throws HandlerException {
			final UserImpl whoDeclined = ParseUtils.parseUser(params.get("from"));
			final UserImpl whoSentFriendRequest = ParseUtils.parseUser(params.get("to"));
	        // Both users are parsed before the listener is checked; if either parse yields null,
	        // the event is dropped without notice.
	        if (whoDeclined != null && whoSentFriendRequest != null && user.getFriendStatusListener() != null) {
                user.getFriendStatusListener().onFriendRequestDeclined(whoDeclined, whoSentFriendRequest);
            }
        }
    }

	/**
	 * Mirrors the decline handler: "from" accepted, "to" had asked, and the listener is called
	 * only when both users parsed and a listener is set.
	 */
	protected static class AcceptFriendRequestEventHandler extends GenericEventHandler {
        @Override
        public void doHandle(String event, SystemUserImpl user, Map params, String data) throws HandlerException {
			final UserImpl whoAccepted = ParseUtils.parseUser(params.get("from"));
			final UserImpl whoRequestedFriendship = ParseUtils.parseUser(params.get("to"));
	        if (whoAccepted != null && whoRequestedFriendship != null && user.getFriendStatusListener() != null) {
                user.getFriendStatusListener().onFriendRequestAccepted(whoAccepted, whoRequestedFriendship);
            }
        }
    }

    /**
     * "from" is the user who deleted the friendship and "to" the user removed; the same null rule
     * as the other friend handlers applies.
     */
    protected static class DeleteFriendEventHandler extends GenericEventHandler {
        @Override
        public void doHandle(String event, SystemUserImpl user, Map params, String data) throws HandlerException {
            final UserImpl whoDeleted = ParseUtils.parseUser(params.get("from"));
            final UserImpl whoden = ParseUtils.parseUser(params.get("to"));
            if (whoDeleted != null && whoden != null && user.getFriendStatusListener() != null) {
				user.getFriendStatusListener().onFriendDeleted(whoDeleted, whoden);
            }
        }
    }

    /**
     * "from" is the user asking for friendship and "to" the user being asked; the same null rule
     * applies.
     */
    protected static class RequestFriendEventHandler extends GenericEventHandler {
        @Override
        public void doHandle(String event, SystemUserImpl user, Map params, String data) throws HandlerException {
			final UserImpl whoRequested = ParseUtils.parseUser(params.get("from"));
	        final UserImpl requestToBeFriend = ParseUtils.parseUser(params.get("to"));
	        if (whoRequested != null && requestToBeFriend != null && user.getFriendStatusListener() != null) {
				user.getFriendStatusListener().onFriendRequested(whoRequested, requestToBeFriend);
            }
        }
    }

    protected static class FriendListEventHandler extends GenericEventHandler {
        @Override
        public void doHandle(String event, SystemUserImpl user, Map params, String data) throws HandlerException {
            // The listener is read once into a local, so the null check and the call use the same
            // instance.
            final FriendStatusListener listener = user.getFriendStatusListener();
			if (listener != null) {
                Object[] frdObj = (Object[]) params.get("friends");

                List<UserImpl> frds = new LinkedList<UserImpl>();
	            for (Object friend : frdObj) {
		            frds.add(ParseUtils.parseUser(friend));
                }

                listener.onFriendListReceived(frds);
            }
        }
    }

    protected static class FriendStatusEventHandler extends GenericEventHandler {
        @Override
        public void doHandle(String event, SystemUserImpl user, Map params, String data) throws HandlerException {
            // The single "friend" entry is parsed before the listener check, so parsing runs even
            // when no listener is set.
            final UserImpl friend = ParseUtils.parseUser(params.get("friend"));
	        if (user.getFriendStatusListener() != null) {
				user.getFriendStatusListener().onFriendStatusReceived(friend);
            }
        }
    }

    protected static class ReenterEventHandler extends GenericEventHandler {
        @Override
        public void doHandle(String event, SystemUserImpl user, Map params, String data) throws HandlerException {
            // Ignores all parameters; the event itself signals that another client entered for
            // this user, and SystemUserImpl decides what follows.
            user.notifyOtherClientEntered();
        }
    }

    /**
     * Handles admin messages addressed to this user; the type given to the constructor is kept by
     * the superclass as messageType and selects the branch in doHandle.
     */
    protected static class UserAdminMessageHandler extends PublicAdminChannelHandler.AdminMessageHandler {
        public UserAdminMessageHandler(AdminMessageType createAdminMessage) {
            super(createAdminMessage);
        }

        @Override
        public void doHandle(String event, SystemUserImpl user, Map params, String data) throws HandlerException {
            // The message is parsed before branching, so every type yields from, to, reason, text
            // and period out of the same parameters.
            final ParseUtils.AdminMessage msg = ParseUtils.parseAdminMessage(params, messageType);
			// Kick and Ban end the session; other messages go to the admin listener
			if (messageType == AdminMessageType.Kick || messageType == AdminMessageType.Ban) {
                if (messageType == AdminMessageType.Ban) {
                    Constants.LOGGER.warn("User " + user.getUsername() + " has been banned, forcing him/her log-out...");
                } else {
                    Constants.LOGGER.warn("User " + user.getUsername() + " has been kicked...");
                }

                // Logout comes first, so the connection listener's onKicked runs only after
                // logout(false) has returned; that listener gets the target user, not the sender.
                user.logout(false);
	            if (user.getConnectionListener() != null) {
                    user.getConnectionListener().onKicked(msg.getTo(), msg.getReason(), msg.getText(), msg.getPeriod());
                }
            } else {
	            // Warn and Mute, or any other type this handler is built with, reach the admin
	            // listener with the sender included.
	            if (user.getAdminEventListener() != null) {
                    user.getAdminEventListener().onAdminMessageReceived(msg.getFrom(), msg.getTo(),
							messageType, msg.getReason(), msg.getText(), msg.getPeriod());
                }
            }
        }
    }

    /**
     * The only non-static handler here, so each instance belongs to a ServiceUserChannelHandler;
     * it answers a user search by passing the search pattern back together with the matching
     * users.
     */
    private class UserInfoHandler extends GenericEventHandler {
        @Override
        protected void doHandle(String event, SystemUserImpl user, Map params, String data) throws Exception {
            String pattern = (String) params.get("pattern");
            Object[] usersObj = (Object[]) params.get("users");
            List<User> users = new LinkedList<User>();
            // Every entry is parsed even when no user-info listener is set.
            for (Object userObj : usersObj) {
                users.add(ParseUtils.parseUser(userObj));
            }

            if (user.getUserInfoListener() != null) {
                user.getUserInfoListener().onUserListReceived(pattern, users);
            }
        }
    }

    protected static class LagInfoEventHandler implements EventHandler {

        @Override
        public void handleEvent(String event, SystemUserImpl user, Map params, String data) throws HandlerException {
            // "user" describes the user the lag figure belongs to, held as user1, while the user
            // parameter is the logged-in SystemUserImpl.
            Object userObj = params.get("user");
            Object lagObj = params.get("lagms");

            UserImpl user1 = ParseUtils.parseUser(userObj);
            // The value is cast straight to Long, so the map must hold a Long or nothing; if
            // absent, null is passed to the listener.
            Long lag = (Long) lagObj;

            if (user.getConnectionListener() != null) {
                user.getConnectionListener().onLagInfoReceived(user1, lag);
            }
        }
    }


    protected static class VersionInfoEventHandler implements EventHandler {
		@Override
		public void handleEvent(String event, SystemUserImpl user, Map params, String data) throws HandlerException {
            // The three values stay plain objects; only "protocol" is cast later, to String.
            Object jsVersion = params.get("js");
            Object protocolVersion = params.get("protocol");
			Object buildVersion = params.get("build");

            Category log = Constants.LOGGER;
            // All logging is skipped unless info level is enabled, and the build line appears only
            // when the server sent "build".
            if (log.isInfoEnabled()) {
                log.info("VersionInfo received: jsClientVersion=" + jsVersion +
                        ", serverProtocolVersion=" + protocolVersion +
                        ", clientProtocolVersion=" + Constants.PROTOCOL_VERSION);
				if (buildVersion != null) {
					log.info("Server build: " + buildVersion);
                }
            }
			// equals is called on the client constant, so a missing "protocol" entry also counts
			// as a mismatch and handleObsoleteProtocol then receives null; any server value other
			// than Constants.PROTOCOL_VERSION triggers the call.
			if (!Constants.PROTOCOL_VERSION.equals(protocolVersion)) {
                user.handleObsoleteProtocol((String)protocolVersion);
            }
        }
    }

    protected static class UserEventHandler implements EventHandler {
        @Override
        public void handleEvent(String event, SystemUserImpl user, Map params, String data) throws HandlerException {
            // Locking the SystemUserImpl makes storing the user and completing the connection a
            // single step for any other code that synchronizes on the same object.
            synchronized (user) {
                // The user is stored before handleConnected runs; user settings and server stats
                // are both parsed from the whole parameter map rather than from a nested entry.
                user.setUser(ParseUtils.parseUser(params.get("user")));
				user.handleConnected(ParseUtils.parseUserSettings(params, user),
                        ParseUtils.parseServerStats(params, user));
            }
        }
    }
}
