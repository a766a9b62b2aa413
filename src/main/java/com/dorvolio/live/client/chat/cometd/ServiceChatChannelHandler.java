/*
 * Routes messages from the service chat channel to thirteen handlers, one per MessageType, held by
 * the composite base. The single-entity handlers take one named field, parse it with a
 * ChatParseUtils parser and pass the result to the ChatManager's listeners. The room and room-list
 * handlers make the ChatManager enter chats rather than notifying listeners. The private-chat
 * handlers share AbstractPrivateChatMessageHandler. It turns the sender, recipient, head user,
 * room id and live members into a bare ChatRoomInfo and ChatMemberInfo list, then calls
 * postHandle, where each subclass picks the listener callback to fire, or none. Most handlers
 * fetch ChatManager from the client and do nothing when it is null.
 */
package com.dorvolio.live.client.chat.cometd;

import com.dorvolio.live.client.chat.ChatListener;
import com.dorvolio.live.client.chat.ChatManager;
import com.dorvolio.live.client.chat.ChatMemberInfo;
import com.dorvolio.live.client.chat.ChatMembershipChange;
import com.dorvolio.live.client.chat.ChatProductUpgrade;
import com.dorvolio.live.client.chat.ChatRoomInfo;
import com.dorvolio.live.client.chat.ChatTransfer;
import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.cometd.handlers.AbstractCompositeMessageHandler;
import com.dorvolio.live.client.cometd.handlers.AbstractMessageHandler;
import com.dorvolio.live.client.cometd.handlers.SingleEntityHandler;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.client.user.cometd.UserParseUtils;
import com.dorvolio.live.common.ErrorCode;
import com.dorvolio.live.common.MessageType;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.tools.Assertions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceChatChannelHandler extends AbstractCompositeMessageHandler {

	/**
	 * The handler instances are handed to the composite base in this order, each constructed for a
	 * distinct MessageType.
	 */
	public ServiceChatChannelHandler() {
		super(
				new RoomMessageHandler(),
				new RoomListMessageHandler(),
				new ChatFailMessageHandler(),
				new ChatRequestMessageHandler(),
				new CancelChatRequestMessageHandler(),
				new ChatRsvpMessageHandler(),
				new ChatRemoveMessageHandler(),
				new ChatRequestAcceptHandler(),
				new ChatRequestDeclineHandler(),
				new ChatRequestCancelHandler(),
				new GiftInfoMessageHandler(),
				new MembershipInfoMessageHandler(),
				new DonationInfoMessageHandler()
		);
	}

	private static void filterChats(Collection<ChatRoomInfo> chats, CometDLiveChessClient client) {
		for (Iterator<ChatRoomInfo> iterator = chats.iterator(); iterator.hasNext();) {
			ChatRoomInfo chat = iterator.next();
			if (!chat.isChatAllowed(client)) {
				iterator.remove();
			}
		}
	}

	/**
	 * Handles a single room pushed by the server: the "room" field is parsed by CHAT_PARSER into a
	 * ChatRoomInfo before handle runs.
	 */
	protected static class RoomMessageHandler extends SingleEntityHandler<ChatRoomInfo> {

		public RoomMessageHandler() {
			super(MessageType.Room, "room", ChatParseUtils.CHAT_PARSER);
		}

		@Override
		protected void handle(String channel, ChatRoomInfo chat, CometDLiveChessClient client) {
			// Rooms the client may not use are ignored, so only permitted chats are entered
			// through the ChatManager.
			if (chat.isChatAllowed(client)) {
				ChatManager chatManager = client.getComponentManager(ChatManager.class);
				chatManager.enterChat(chat.getChatId());
			}
		}
	}

	/**
	 * Handles a list of rooms under the "rooms" key. Its handle override enters each room by id
	 * instead of building full room objects.
	 */
	protected static class RoomListMessageHandler extends AbstractCompositeMessageHandler.ArrayEntityHandler<ChatRoomInfo> {

		public RoomListMessageHandler() {
			super(MessageType.RoomList, "rooms");
		}

		@Override
		public ChatRoomInfo parseEntity(Object data, CometDLiveChessClient client) {
			return ChatParseUtils.parseChat(data, client);
		}

		/**
		 * Collects a ChatId for each element of "rooms" that is a map with a String "id". Elements
		 * that are not maps, or whose id is missing or not a String, are skipped. For example,
		 * [{id:"a"}, {id:5}, "x"] yields one ChatId parsed from "a". A non-array value returns
		 * null.
		 */
		private List<ChatId> idMapsToList(Map message) {
        	Object rooms = message.get("rooms");
        	if (!rooms.getClass().isArray())
        		return null;

            Object[] chatIds = (Object[]) rooms;
            List<ChatId> chats = new ArrayList<ChatId>();
            for (Object roomIdObj : chatIds) {
                String chatId = null;
                if (roomIdObj instanceof Map) {
                    Object chatNameObj = ((Map) roomIdObj).get("id");
                    if (chatNameObj instanceof String)
                        chatId = (String) chatNameObj;
                }
                if (chatId != null)
                	chats.add(ChatId.parse(chatId));
            }
            return chats;
        }
        
        /**
         * Only the id strings are used here, so the full room parse in parseEntity plays no part
         * in this path.
         */
        @Override
        public void handle(String channel, Map message, CometDLiveChessClient client) {
        	ChatManager chatManager = client.getComponentManager(ChatManager.class);
			if (chatManager != null) {
				List<ChatId> chatIds = idMapsToList(message);
				// A null list means "rooms" was not an array, and no chat is entered.
				if (chatIds != null) {
					for (ChatListener chatListener : chatManager.getListeners()) {
					}
					// Chats are entered in the same order as their ids appear in the message.
					for (ChatId chatId : chatIds) {
						chatManager.enterChat(chatId);
					}
				}
			}
        }
	}

	/**
	 * Turns a chat failure message into an ErrorCode and reports it to every chat listener.
	 */
	protected static class ChatFailMessageHandler extends AbstractMessageHandler {

		public ChatFailMessageHandler() {
			super(MessageType.ChatFail);
		}

		@Override
		public void handle(String channel, Map message, CometDLiveChessClient client) {
			ChatManager chatManager = client.getComponentManager(ChatManager.class);
			Collection<ChatListener> listeners = chatManager != null ? chatManager.getListeners() : null;
			// The error code is read from the message only when at least one listener would
			// receive it.
			if (listeners != null && !listeners.isEmpty()) {
				ErrorCode errorCode = checkAndGetCodeMessage(message, client);
				for (ChatListener chatListener : listeners) {
					chatListener.onChatError(errorCode);
				}
			}
		}
	}

	/**
	 * A private chat request passes the rebuilt room, both users, the live members and the head to
	 * onPrivateChatUpdated. The rsvp flag is not forwarded.
	 */
	protected static class ChatRequestMessageHandler extends AbstractPrivateChatMessageHandler {

		public ChatRequestMessageHandler() {
			super(MessageType.ChatRequest);
		}

		@Override
		protected void postHandle(Map message, CometDLiveChessClient client, User fromUser, User toUser,
				ChatRoomInfo chat, Boolean rsvp, List<ChatMemberInfo> livemembers, ChatMemberInfo head) {

			ChatManager chatManager = client.getComponentManager(ChatManager.class);
			if (chatManager != null) {
				for (ChatListener chatListener : chatManager.getListeners()) {
					chatListener.onPrivateChatUpdated(chat, fromUser, toUser, livemembers, head);
				}
			}
		}
	}

	/**
	 * The message is still parsed by the base handle, including the non-null room id check, but no
	 * listener is notified.
	 */
	protected static class CancelChatRequestMessageHandler extends AbstractPrivateChatMessageHandler {

		public CancelChatRequestMessageHandler() {
			super(MessageType.CancelChatRequest);
		}

		@Override
		protected void postHandle(Map message, CometDLiveChessClient client, User fromUser, User toUser,
				ChatRoomInfo chat, Boolean rsvp, List<ChatMemberInfo> livemembers, ChatMemberInfo head) {
		}
	}

	/**
	 * Same as the cancel-request handler: the message is parsed and checked, and nothing further
	 * happens.
	 */
	protected static class ChatRsvpMessageHandler extends AbstractPrivateChatMessageHandler {

		public ChatRsvpMessageHandler() {
			super(MessageType.ChatRsvp);
		}

		@Override
		protected void postHandle(Map message, CometDLiveChessClient client, User fromUser, User toUser,
				ChatRoomInfo chat, Boolean rsvp, List<ChatMemberInfo> livemembers, ChatMemberInfo head) {
		}
	}

	/**
	 * Reports the sending user as removed from the private chat.
	 */
	protected static class ChatRemoveMessageHandler extends AbstractPrivateChatMessageHandler {

		public ChatRemoveMessageHandler() {
			super(MessageType.ChatRemove);
		}

		@Override
		protected void postHandle(Map message, CometDLiveChessClient client, User fromUser, User toUser,
				ChatRoomInfo chat, Boolean rsvp, List<ChatMemberInfo> livemembers, ChatMemberInfo head) {

			ChatManager chatManager = client.getComponentManager(ChatManager.class);
			if (chatManager != null) {
				for (ChatListener chatListener : chatManager.getListeners()) {
					chatListener.onUserChatRemoved(chat, fromUser);
				}
			}
		}
	}

	/**
	 * An accepted request is reported through onUserChatInvited with the sending user.
	 */
	protected static class ChatRequestAcceptHandler extends AbstractPrivateChatMessageHandler {

		public ChatRequestAcceptHandler() {
			super(MessageType.ChatRequestAccept);
		}

		@Override
		protected void postHandle(Map message, CometDLiveChessClient client, User fromUser, User toUser,
				ChatRoomInfo chat, Boolean rsvp, List<ChatMemberInfo> livemembers, ChatMemberInfo head) {

			ChatManager chatManager = client.getComponentManager(ChatManager.class);
			if (chatManager != null) {
				for (ChatListener chatListener : chatManager.getListeners()) {
					chatListener.onUserChatInvited(chat, fromUser);
				}
			}
		}
	}

	/**
	 * A declined request is reported the same way as a user leaving the chat.
	 */
	protected static class ChatRequestDeclineHandler extends AbstractPrivateChatMessageHandler {

		public ChatRequestDeclineHandler() {
			super(MessageType.ChatRequestDecline);
		}

		@Override
		protected void postHandle(Map message, CometDLiveChessClient client, User fromUser, User toUser,
				ChatRoomInfo chat, Boolean rsvp, List<ChatMemberInfo> livemembers, ChatMemberInfo head) {

			ChatManager chatManager = client.getComponentManager(ChatManager.class);
			if (chatManager != null) {
				for (ChatListener chatListener : chatManager.getListeners()) {
					chatListener.onUserExitedChat(chat, fromUser);
				}
			}
		}
	}

	/**
	 * A cancelled request uses the same onUserExitedChat callback as a decline, so listeners
	 * cannot tell the two apart from the call alone.
	 */
	protected static class ChatRequestCancelHandler extends AbstractPrivateChatMessageHandler {

		public ChatRequestCancelHandler() {
			super(MessageType.ChatRequestCancel);
		}

		@Override
		protected void postHandle(Map message, CometDLiveChessClient client, User fromUser, User toUser,
				ChatRoomInfo chat, Boolean rsvp, List<ChatMemberInfo> livemembers, ChatMemberInfo head) {

			ChatManager chatManager = client.getComponentManager(ChatManager.class);
			if (chatManager != null) {
				for (ChatListener chatListener : chatManager.getListeners()) {
					chatListener.onUserExitedChat(chat, fromUser);
				}
			}
		}
	}

	/**
	 * Parses the "gift" field with GIFT_PARSER and hands the ChatProductUpgrade to each listener.
	 */
	protected static class GiftInfoMessageHandler extends SingleEntityHandler<ChatProductUpgrade> {

		public GiftInfoMessageHandler() {
			super(MessageType.GiftInfo, "gift", ChatParseUtils.GIFT_PARSER);
		}

		@Override
		protected void handle(String channel, ChatProductUpgrade gift, CometDLiveChessClient client) {
			ChatManager chatManager = client.getComponentManager(ChatManager.class);
			if (chatManager != null) {
				for (ChatListener chatListener : chatManager.getListeners()) {
					chatListener.onProductUpgrade(gift);
				}
			}
		}
	}

	/**
	 * Parses the "membership" field with MEMBERSHIP_PARSER and hands the ChatMembershipChange to
	 * each listener.
	 */
	protected static class MembershipInfoMessageHandler extends SingleEntityHandler<ChatMembershipChange> {

		public MembershipInfoMessageHandler() {
			super(MessageType.MembershipInfo, "membership", ChatParseUtils.MEMBERSHIP_PARSER);
		}

		@Override
		protected void handle(String channel, ChatMembershipChange membership, CometDLiveChessClient client) {
			ChatManager chatManager = client.getComponentManager(ChatManager.class);
			if (chatManager != null) {
				for (ChatListener chatListener : chatManager.getListeners()) {
					chatListener.onMembershipChange(membership);
				}
			}
		}
	}

	/**
	 * Parses the "donation" field with DONATION_PARSER and hands the ChatTransfer to each
	 * listener.
	 */
	protected static class DonationInfoMessageHandler extends SingleEntityHandler<ChatTransfer> {

		public DonationInfoMessageHandler() {
			super(MessageType.DonationInfo, "donation", ChatParseUtils.DONATION_PARSER);
		}

		@Override
		protected void handle(String channel, ChatTransfer donation, CometDLiveChessClient client) {
			ChatManager chatManager = client.getComponentManager(ChatManager.class);
			if (chatManager != null) {
				for (ChatListener chatListener : chatManager.getListeners()) {
					chatListener.onChatTransfer(donation);
				}
			}
		}
	}

	/**
	 * Shared parsing for private-chat messages. Subclasses only decide what to do with the parsed
	 * values in postHandle.
	 */
	protected static abstract class AbstractPrivateChatMessageHandler extends AbstractMessageHandler {


		protected AbstractPrivateChatMessageHandler(MessageType type) {
			super(type);
		}

		/**
		 * Receives the raw message plus the parsed values. fromUser, toUser, rsvp and head may be
		 * null, while livemembers is never null but may be empty.
		 */
		protected abstract void postHandle(Map message, CometDLiveChessClient client, User fromUser, User toUser,
				ChatRoomInfo chat, Boolean rsvp, List<ChatMemberInfo> livemembers, ChatMemberInfo head);


		@Override
		public void handle(String channel, Map message, CometDLiveChessClient client) {
			Object from = message.get("from");
			Object to = message.get("to");
			// "id" must be a String, "rsvp" a Boolean and "livemembers" an Object array. A value
			// of another type makes these casts throw ClassCastException.
			String roomId = (String)message.get("id");
			Boolean rsvp = (Boolean)message.get("rsvp");
			Object[] livemembers = (Object[]) message.get("livemembers");

			Object head = message.get("head");
			// The head is parsed before the member loop because each member's rights flag is
			// computed by comparing it with the head.
			User headUser = head != null ? UserParseUtils.parseUser(head) : null;

			User fromUser = from != null ? UserParseUtils.parseUser(from) : null;
			User toUser = to != null ? UserParseUtils.parseUser(to) : null;
			// The room id must be present, because ChatId.parse and every ChatRoomInfo and
			// ChatMemberInfo below depend on it.
			Assertions.assertNotNull(roomId);

			ChatId chatId = ChatId.parse(roomId);
			// Only the id is known from this message, so the other room fields are left null.
			ChatRoomInfo chat = new ChatRoomInfo(chatId, null, null, null);

			List<ChatMemberInfo> chatMembers = new ArrayList<ChatMemberInfo>();
			if (livemembers != null) {
				for (Object member : livemembers) {
					User user = UserParseUtils.parseUser(member);
					// A member gets true when its username equals the head's, false otherwise, and
					// null when the message has no head. For example, with head "u1" and members
					// "u1" and "u2", the flags are true and false.
					Boolean givenRights = headUser != null ? Boolean.valueOf(user.getUsername().equals(headUser.getUsername())) : null;
					ChatMemberInfo memberInfo = new ChatMemberInfo(chatId, user, null, null,
							null, givenRights);
					chatMembers.add(memberInfo);
				}
			}

			// The head gets its own ChatMemberInfo with rights set to true, separate from any
			// matching entry in the live member list.
			ChatMemberInfo headInfo = headUser != null ?
					new ChatMemberInfo(chatId, headUser, null, null, null, Boolean.TRUE) : null;

			postHandle(message, client, fromUser, toUser, chat, rsvp, chatMembers, headInfo);
		}
	}
	
}
