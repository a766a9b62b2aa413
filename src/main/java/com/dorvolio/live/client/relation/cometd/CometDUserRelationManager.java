/*
 * Sends user-relation requests as maps published to the User service over the CometD connection,
 * with each map tagged by a "tid" message type. Listener registration drives the friend-status
 * subscription. Adding a listener always sends a subscribe request, removing the last listener
 * sends an unsubscribe request, and resetting the listeners always unsubscribes. A friend-list
 * query carries only the type, while block and unblock requests also carry the sender's and the
 * target's usernames.
 */
package com.dorvolio.live.client.relation.cometd;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.relation.AbstractUserRelationManager;
import com.dorvolio.live.client.relation.UserRelationListener;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.service.ServiceType;

import java.util.HashMap;
import java.util.Map;

public class CometDUserRelationManager extends AbstractUserRelationManager {
    public CometDUserRelationManager(CometDLiveChessClient client) {
        super(client);
    }

    private void doUnsubscribeFromFriendStatusEvents() {
        Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", MessageType.UnsubscribeFromFriendStatuses);
        publishMessage(message);
    }

    /**
     * Every request goes through this method. The cast requires the connection manager to be a
     * CometDConnectionManager, otherwise a ClassCastException is thrown.
     */
    private void publishMessage(Map<String, Object> message) {
        ((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ServiceType.User, message);
    }

    @Override
    public void addListener(UserRelationListener listener) {
        // Sends a subscribe request on every call, not only for the first listener, so registering
        // two listeners sends two subscribe messages.
        super.addListener(listener);
        Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", MessageType.SubscribeToFriendStatuses);
        publishMessage(message);
    }

    @Override
    public void removeListener(UserRelationListener listener) {
        // Unsubscribes only once no listeners remain registered.
        super.removeListener(listener);
        if (getListeners().isEmpty()) {
            doUnsubscribeFromFriendStatusEvents();
        }
    }

    @Override
    public void resetListeners() {
        super.resetListeners();
        // Unsubscribes unconditionally, even when no listeners were registered.
        doUnsubscribeFromFriendStatusEvents();
    }

    /**
     * Sends a request to query the friend list.
     */
    @Override
    public void queryFriendList() {
        Map<String, Object> message = new HashMap<>();
        message.put("tid", MessageType.QueryFriendList);
        publishMessage(message);
    }

    /**
     * Sends a request to block the user.
     *
     * @param userToBlock user to block
     */
    @Override
    public void blockUser(User userToBlock) {
        doUserAction(MessageType.Block, userToBlock);
    }


    /**
     * Sends a request to unblock the user.
     *
     * @param userToUnblock user to unblock
     */
    @Override
    public void unblockUser(User userToUnblock) {
        doUserAction(MessageType.Unblock, userToUnblock);
    }

    /**
     * Shared by blockUser and unblockUser. "from" is taken from getUsername and "to" from the
     * target's username, so a null targetUser throws NullPointerException before anything is
     * published.
     */
    public void doUserAction(MessageType tid, User targetUser) {
        Map<String, Object> message = new HashMap<String, Object>();
        message.put("tid", tid);
        message.put("from", getUsername());
        message.put("to", targetUser.getUsername());
        publishMessage(message);
    }
    
}
