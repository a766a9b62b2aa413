/*
 * Sends chat commands over the CometD connection: each command builds a map whose "tid" key names
 * the message type, adds the room "id" and other fields, and publishes it on the Chat service
 * through the client's connection manager. Entering and leaving a room instead subscribe to or
 * unsubscribe from the Chats channel for that room id. The private-chat actions share one helper
 * that checks their arguments before publishing. Every path casts the connection manager to
 * CometDConnectionManager, so this class works only on a client that uses that manager.
 */
package com.dorvolio.live.client.chat.cometd;

import com.dorvolio.live.client.Client;
import com.dorvolio.live.client.chat.AbstractChatManager;
import com.dorvolio.live.client.chat.ChatManager;
import com.dorvolio.live.client.cometd.ChannelDefinition;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.connection.cometd.CometDConnectionManager;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.common.service.ServiceType;

import java.util.HashMap;
import java.util.Map;

public class CometDChatManager extends AbstractChatManager {

    public CometDChatManager(CometDLiveChessClient client) {
        super(client);
    }

    @Override
    public void acceptPrivateChatInvitation(ChatId chatId, String inviter) {
        doPrivateChatAction(chatId, inviter, MessageType.ChatRequestAccept.toString(), true);
    }

    @Override
    public void cancelPrivateChatInvitation(ChatId chatId, String invitee) {
        doPrivateChatAction(chatId, invitee, MessageType.ChatRequestCancel.toString(), true);
    }

    @Override
    public void declinePrivateChatInvitation(ChatId chatId, String inviter) {
        doPrivateChatAction(chatId, inviter, MessageType.ChatRequestDecline.toString(), true);
    }

    @Override
    public void disableChat(ChatId chatId) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("tid", MessageType.DisableChat);
        args.put("id", chatId);
        publishMessage(args);
    }

    @Override
    public void enterChat(ChatId chatId) {
        // The subscription id is built from the Chats channel and the room id string; exitChat
        // builds it the same way, and the two must stay in step for the unsubscribe to match.
        CometDConnectionManager connectionManager = (CometDConnectionManager) getClient().getConnectionManager();
        connectionManager.subscribe(
                connectionManager.createSubscriptionId(ChannelDefinition.Chats, null, chatId.toString()));
    }

    /**
     * Unsubscribes first, then tells the chat manager registered on the client that the room was
     * exited; that component is cast to AbstractChatManager, so it must be one.
     */
    @Override
    public void exitChat(ChatId chatId) {
        Client client = getClient();
        CometDConnectionManager connectionManager = (CometDConnectionManager) client.getConnectionManager();
        connectionManager.unsubscribe(
                connectionManager.createSubscriptionId(ChannelDefinition.Chats, null, chatId.toString()));

        ((AbstractChatManager) client.getComponentManager(ChatManager.class)).notifyChatExited(chatId);
    }

    @Override
    public void inviteToPrivateChat(ChatId chatId, String invitee) {
        // Only the invitation passes requiresRoom as false, so an invite without a room id is sent
        // with no "id" key.
        doPrivateChatAction(chatId, invitee, MessageType.ChatRequest.toString(), false);
    }

    @Override
    public void removeChatMessage(ChatId chatId, Long messageId) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("tid", MessageType.RemoveText);
        args.put("id", chatId);
        args.put("txtid", messageId);
        publishMessage(args);
    }

    @Override
    public void removeFromPrivateChat(ChatId chatId, String invitee) {
        doPrivateChatAction(chatId, invitee, MessageType.ChatRemove.toString(), true);
    }

    @Override
    public void removeUserChatMessages(ChatId chatId, User user) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("tid", MessageType.RemoveTextArchive);
        args.put("to", user.getUsername());
        // With a null chatId the "id" key is left out, and the request names only the target user.
        if (chatId != null) {
            args.put("id", chatId);
        }
        publishMessage(args);
    }

    @Override
    public void requestPublicChatInfo() {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("tid", MessageType.QueryPublicRoomInfo);
        publishMessage(args);
    }

    @Override
    public void sendChatMessage(ChatId chatId, String message) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("tid", MessageType.Chat);
        args.put("id", chatId);
        args.put("txt", message);
        publishMessage(args);
    }

    @Override
    public void setVulgarFilter(ChatId chatId, Boolean enabled) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("tid", MessageType.VulgarFilter);
        args.put("id", chatId);
        args.put("enabled", enabled);
        publishMessage(args);
    }

    /**
     * Username is always required and chatId only when requiresRoom is true; a failed check throws
     * NullPointerException before anything is published. The sender is put under "from" using
     * getUsername().
     */
    private void doPrivateChatAction(ChatId chatId, String username, String tid, boolean requiresRoom) {
        if (username == null) {
            throw new NullPointerException("whom is null");
        }
        if (requiresRoom && chatId == null) {
            throw new NullPointerException("roomId is null");
        }

        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("tid", tid);
        args.put("from", getUsername());
        args.put("to", username);
        if (chatId != null) {
            args.put("id", chatId);
        }
        publishMessage(args);
    }

    /**
     * Every command in this class is sent to the Chat service through this method.
     */
    private void publishMessage(Map<String, Object> args) {
        ((CometDConnectionManager) getClient().getConnectionManager()).publishMessage(ServiceType.Chat, args);
    }
}
