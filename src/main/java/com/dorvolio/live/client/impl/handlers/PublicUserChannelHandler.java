/*
 * Handles the public user channel, which carries a full user list message and per-user status
 * changes; both are forwarded to the user list listener. Every user parsed here goes through
 * parseUser. When the parsed name matches the current user, parseUser returns the current user
 * object with its fields refreshed from the message, so listeners get that same instance for the
 * logged-in user. Status messages choose the online or offline path from a Boolean "status" field
 * and reject malformed input with a HandlerException.
 */
package com.dorvolio.live.client.impl.handlers;

import com.dorvolio.live.client.PaginationInfoListener;
import com.dorvolio.live.client.User;
import com.dorvolio.live.client.impl.SystemUserImpl;
import com.dorvolio.live.client.impl.UserImpl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * PublicUserChannel event handler.
 */
public class PublicUserChannelHandler extends GenericListChannelHandler {
    protected static final String userStatusType = "UserStatus";
    protected static final String userListType = "UserList";

    /**
     * If the parsed user's name equals the current user's, its data is copied into currUser and
     * currUser is returned in its place. The result is stored in entityMap under its name when a
     * map is given, so two entries with the same name keep only the last.
     */
    protected static User parseUser(
            Map<String, User> entityMap, Object object, SystemUserImpl currUser) {
        UserImpl user = ParseUtils.parseUser(object);
        if (currUser.getName2().equals(user.getName2())) {
            currUser.copyFrom(user);
            user = currUser;
        }
        if (entityMap != null) {
            entityMap.put(user.getName2(), user);
        }
        return user;
    }

    @Override
    protected Map<String, EventHandler> createEventHandlers() {
        Map<String, EventHandler> handlers = super.createEventHandlers();
        handlers.put(userListType, new UserListEventHandler());
        handlers.put(userStatusType, new UserStatusEventHandler());
        return handlers;
    }

    @Override
    protected boolean canHandle(String channelName, SystemUserImpl currUser, Object data) {
        // Besides the base class checks, the channel is processed only while a user list listener
        // is registered.
        return super.canHandle(channelName, currUser, data) && currUser.getUserListListener() != null;
    }

    @Override
    protected PaginationInfoListener getPaginationInfoListener(SystemUserImpl currUser) {
        // Page information for this channel goes to the user list listener.
        return currUser.getUserListListener();
    }

    protected class UserStatusEventHandler extends GenericEventHandler {

        @Override
        public void doHandle(String channelName, SystemUserImpl currUser, Map info, String msgType) throws HandlerException {
            User user;
            String login;

            // A status of true means online and requires a "user" map, and a status of false means
            // offline and requires a string "uid", the only data sent on for that user. A missing
            // or non-Boolean status is an error.
            Object statusInfo = info.get("status");
            if (statusInfo != null && statusInfo instanceof Boolean) {
                if ((Boolean) statusInfo) {
                    Object userInfo = info.get("user");
                    if (userInfo != null && userInfo instanceof Map) {
                        user = parseUser(new LinkedHashMap<String, User>(), userInfo, currUser);
                        if (currUser.getUserListListener() != null)
                            currUser.getUserListListener().onUserOnline(currUser.getSubscription(channelName), user);
                    } else {
                        throw new HandlerException(buildErrorMessage(channelName, userStatusType));
                    }
                } else {
                    Object uidInfo = info.get("uid");
                    if (uidInfo != null && uidInfo instanceof String) {
                        login = uidInfo.toString();
                        if (currUser.getUserListListener() != null)
                            currUser.getUserListListener().onUserOffline(currUser.getSubscription(channelName), login);
                    } else {
                        throw new HandlerException(buildErrorMessage(channelName, userStatusType));
                    }
                }
            } else {
                throw new HandlerException(buildErrorMessage(channelName, userStatusType));
            }
        }
    }

    protected class UserListEventHandler extends GenericListEventHandler<User> {

        @Override
        public void handleEvent(String channelName, SystemUserImpl currUser, Map eventInfo, String msgType) throws HandlerException {
            // The list comes from the "users" entry, each element parsed by createEntity, and
            // "total" is passed as null when absent.
            Map userMap = parseEntityMap(channelName, currUser, eventInfo, userListType, "users");
            Long cnt = (Long) eventInfo.get("total");
            if (userMap != null) {
                currUser.getUserListListener().onUserListReceived(currUser.getSubscription(channelName), userMap.values(), cnt != null ? cnt.intValue() : null);
            }
        }

        @Override
        public User createEntity(Map<String, User> entityMap, Object object, SystemUserImpl currUser, String msgType) {
            // Going through parseUser means the current user's own entry in the list is replaced
            // by the refreshed currUser object.
            return parseUser(entityMap, object, currUser);
        }
    }
}
