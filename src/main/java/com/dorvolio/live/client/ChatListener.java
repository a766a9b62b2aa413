package com.dorvolio.live.client;

import java.util.Collection;
import java.util.Map;

/**
 * Listener interface for notifying client when chat events come.
 */
public interface ChatListener {
    void onChatsLoaded(Collection<? extends Chat> chats);

    void onChatOpened(Chat chat);

    /**
     * This is the only callback here that returns a value, so every implementation must supply a
     * boolean result for the removed chats.
     */
    boolean handleChatsRemoved(Collection<? extends Chat> chats);

    /**
     * The method is notified when message received.
     *
     * @param chat    chat which message belongs to
     * @param message received message
     */
    void onMessageReceived(Chat chat, ChatMessage message);

    void onMessagesLoaded(Chat chat, Collection<ChatMessage> messages);

    void onUserJoined(Chat chat, User user);

    /**
     * The duration is a boxed Long, so implementations must allow for null before unboxing it.
     */
    void onUserMuted(Chat chat, User user, Long duration);

    void onVoiceRoleChanged(Chat chat, VoiceRole role, String role2);

    void onUserLeft(Chat chat, User user);

    void onUserBanned(Chat chat, User user);

    void onUserUnbanned(Chat chat, User user);

    void onUserInvited(Chat chat, User target, User inviter);

    void onMembersUpdated(Chat chat, Integer totalCount, Collection<ChatMember> members, ChatMember selfMember);

    void onMemberChangeEvent(Chat chat, User actor, User status, Collection<ChatMember> target, ChatMember member);

    void onMemberAdded(Chat chat, ChatMember member);

    void onMemberRemoved(Chat chat, ChatMember member);

    void onMemberUpdated(Chat chat, ChatMember member);

    /**
     * Unread counts arrive as one map keyed by string, with no Chat argument.
     */
    void onUnreadCountsChanged(Map<String, Integer> unread);
}
