/*
 * Declares the chat callbacks a ChatListener receives, one method per event, on top of
 * ClientListener. Most callbacks carry the ChatRoomInfo they apply to. Product upgrades,
 * transfers, errors, membership changes and the public chats info map come without a room.
 */
package com.dorvolio.live.client.chat;

import com.dorvolio.live.client.ClientListener;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.ErrorCode;

import java.util.List;
import java.util.Map;

/**
 * Specifies chat listener.
 */
public interface ChatListener extends ClientListener {

	public void onUserExitedChat(ChatRoomInfo chat, User user);

    /**
     * removedUsers is a raw List, so the compiler does not check what type its elements are.
     */
    public void onPrivateChatUpdated(ChatRoomInfo chat,
			User adder, User userAdded, List removedUsers, ChatMemberInfo addedMember);

	public void onUserEnteredChat(ChatRoomInfo chat, User user);

	public void onUserChatMessage(ChatRoomInfo chat, User user,
			String message);

	void onChatProductUpgrade(ChatRoomInfo chat,
			ChatProductUpgrade productUpgrade);

	/**
	 * allMessages is a raw List.
	 */
	@Deprecated
	void onChatMessagesBatch(ChatRoomInfo chat, List allMessages);

	public void onProductUpgrade(ChatProductUpgrade productUpgrade);

	/**
	 * The message is identified only by its Long id, not by a ChatMessage object.
	 */
	void onChatMessageRemoved(ChatRoomInfo chat,
			User moderator, Long messageId);

	public void onUserChatRemoved(ChatRoomInfo chat,
			User user);

	public void onChatMemberUpdated(ChatRoomInfo chat,
			ChatMemberInfo member);

	/**
	 * The two deprecated legacy member callbacks have the same parameters as onChatMemberUpdated.
	 */
	@Deprecated
	public void onChatMemberUpdatedLegacy(ChatRoomInfo chat,
			ChatMemberInfo member);

	public void onChatTransfer(ChatTransfer transfer);

	public void onChatError(ErrorCode errorCode);

	public void onChatMessageReceived(ChatRoomInfo chat, ChatMessage message);

	/**
	 * messages is a raw List, so callers must cast its elements themselves.
	 */
	public void onChatMessagesLoaded(ChatRoomInfo chat, List messages);

	public void onMembershipChange(ChatMembershipChange change);

	@Deprecated
	public void onChatMemberChangedLegacy(ChatRoomInfo chat, ChatMemberInfo member);

	public void onUserChatInvited(ChatRoomInfo chat, User user);

	public void onChatMembershipChanged(ChatRoomInfo chat, ChatMembershipChange membershipChange);

	/**
	 * publicChatsInfo is a raw Map, so both its keys and values are untyped.
	 */
	public void onChatsInfoLoaded(Map publicChatsInfo);

	/**
	 * Takes two users, user and originUser, along with the room.
	 */
	public void onChatUserMoved(ChatRoomInfo chat, User user, User originUser);
}
