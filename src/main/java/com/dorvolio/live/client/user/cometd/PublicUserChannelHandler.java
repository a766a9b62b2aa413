/*
 * Handles messages on the public user channel. The composite holds one child for UserList messages
 * and one for UserStatus messages, each built with its message type. Both turn user payloads into
 * User objects through doParseEntity, which reuses the client's own User instance when the ids
 * match, and then notify every listener registered with the PublicUserListManager. If no such
 * manager is registered, the message produces no listener calls.
 */
package com.dorvolio.live.client.user.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractCompositeMessageHandler;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.connection.cometd.CometDSubscriptionId;
import com.dorvolio.live.client.user.PublicUserListListener;
import com.dorvolio.live.client.user.PublicUserListManager;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.tools.Assertions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PublicUserChannelHandler extends AbstractCompositeMessageHandler {

    public PublicUserChannelHandler() {
        super(new UserListMessageHandler(), new UserStatusMessageHandler());
    }

    /**
     * The base array handler receives the UserList type together with the "users" key, and
     * parseEntities turns that payload into User objects via parseEntity.
     */
    protected static class UserListMessageHandler extends AbstractCompositeMessageHandler.ArrayEntityHandler<User> {
        public UserListMessageHandler() {
            super(MessageType.UserList, "users");
        }

        @Override
        public User parseEntity(Object obj, CometDLiveChessClient client) {
            return doParseEntity(obj, client);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            // A null result from parseEntities ends handling, and no listener is called for that
            // message.
            List<User> userList = parseEntities(channel, message, client);
            if (userList != null) {
                PublicUserListManager userListManager = (PublicUserListManager) client.getComponentManager(PublicUserListManager.class);
                if (userListManager != null) {
                    final Long totalMessage = (Long) message.get("total");
                    // A missing "total" becomes -1. The cast requires a Long, so a total delivered
                    // as another numeric type throws ClassCastException.
                    int total = totalMessage != null ? totalMessage.intValue() : -1;
                    CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
                    CometDSubscriptionId subscriptionId = connectionManager.getSubscriptionIdFor(channel);
                    // Each registered listener is called once per UserList message.
                    for (PublicUserListListener listener : userListManager.getListeners()) {
                        listener.onPublicUserListSubscribed();
                    }
                }
            }
        }
    }

    // returns the current user updated in place when the parsed user is the same one
    protected static User doParseEntity(Object userPropertiesObj, CometDLiveChessClient client) {
        User user = client.getUser();
        User templateUser = UserParseUtils.parseUser(userPropertiesObj);
        // This needs client.getUser() and its id to be non-null. When the ids match, the parsed
        // user is folded into the existing object, so references to the local user held elsewhere
        // see the new values.
        if (user.getId().equals(templateUser.getId())) {
            user.update(templateUser);
            return user;
        }
        return templateUser;
    }

    protected static class UserStatusMessageHandler extends AbstractMessageHandler {

        public UserStatusMessageHandler() {
            super(MessageType.UserStatus);
        }

        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
            CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
            PublicUserListManager userListManager = (PublicUserListManager) client.getComponentManager(PublicUserListManager.class);
            // Without a PublicUserListManager the whole message is skipped, including the shape
            // assertions below.
            if (userListManager != null) {
                final Object statusObj = message.get("status");
                // The status flag must be present and a Boolean before it is unboxed; the
                // assertions state that expected shape.
                Assertions.assertNotNull(statusObj);
                Assertions.assertTrue(statusObj instanceof Boolean);
                boolean v = ((Boolean)statusObj).booleanValue();
                // A true status carries a full "user" map that is parsed into a User; a false
                // status carries only a "uid" string.
                if (v) {
                    final Object userObj = message.get("user");
                    Assertions.assertNotNull(userObj);
                    Assertions.assertTrue(userObj instanceof Map);
                    Map<String, String> userMap = new LinkedHashMap<String, String>();
                    // Parsing runs through doParseEntity, so an update about the local user
                    // updates the client's own User object.
                    User user = doParseEntity(userObj, client);
                    for (PublicUserListListener listener : userListManager.getListeners()) {
                        CometDSubscriptionId subscriptionId = connectionManager.getSubscriptionIdFor(channel);
                        listener.onPublicUserListUpdated();
                    }
                } else {
                    // The departure branch needs only the uid string; no User object is parsed
                    // here.
                    final Object uidObj = message.get("uid");
                    Assertions.assertNotNull(uidObj);
                    Assertions.assertTrue(uidObj instanceof String);
                    for (PublicUserListListener listener : userListManager.getListeners()) {
                        CometDSubscriptionId subscriptionId = connectionManager.getSubscriptionIdFor(channel);
                        String uid = uidObj.toString();
                        listener.onPublicUserListUpdated();
                    }
                }
            }
        }
    }
}
