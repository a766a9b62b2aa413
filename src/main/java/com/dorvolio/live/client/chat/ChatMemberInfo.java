package com.dorvolio.live.client.chat;

import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.tools.Assertions;

import util.ToStringUtils;

/**
 * ChatMemberInfo holds information about chat room member.
 */
public final class ChatMemberInfo {
    private final ChatId chatId;
    private final User user;
    private final Boolean present;

    private final Boolean chessGroupAdmin;
    private final Boolean chessGroupMod;

    private final Boolean head;

    /**
     * Constructs new instance of ChatMemberInfo.
     * @param chatId chat room identifier
     * @param user valid instance of user
     * @param present indicate if user present in chat room
     * @param chessGroupAdmin indicates if user is ChessGroup admin
     * @param chessGroupMod indicates if user is ChessGroup moderator
     * @param head indicate if user is head of chess group
     */
    public ChatMemberInfo(ChatId chatId, User user, Boolean present, Boolean chessGroupAdmin,
                          Boolean chessGroupMod, Boolean head) {
        // chatId and user must be non-null because equals, hashCode, getUsername and toString
        // dereference them. The Boolean flags are not checked and may be null.
        Assertions.assertNotNull(chatId);
        Assertions.assertNotNull(user);
        this.chatId = chatId;
        this.user = user;
        this.present = present;
        this.chessGroupAdmin = chessGroupAdmin;
        this.chessGroupMod = chessGroupMod;
        this.head = head;
    }

    /**
     * @return the chatId
     */
    public final ChatId getChatId() {
        return chatId;
    }

    public final String getUsername() {
        return user.getUsername();
    }

    /**
     * @return the present
     */
    public final Boolean isPresent() {
        // This can return null, since present is stored unchecked.
        return present;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ChatMemberInfo that = (ChatMemberInfo) o;

        // Identity is the chat plus the user. Presence and role flags are ignored, so two
        // snapshots of the same member with different presence are equal.
        return chatId.equals(that.chatId) && user.equals(that.user);
    }

    @Override
    public final int hashCode() {
        int result = chatId.hashCode();
        // Combines the same two fields used by equals with the usual 31 multiplier. Equal members
        // therefore hash alike.
        result = 31 * result + user.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        ToStringUtils.appendHeader(ChatMemberInfo.class, sb, "{chatId=");
        sb.append(chatId);
        // Reads several user properties, so user must be non-null. The constructor guarantees
        // this.
        sb.append(", userId=").append(user.getId());
        sb.append(", userUuid=").append(user.getUuid());
        sb.append(", username=").append(user.getUsername());
        sb.append(", isPresent=").append(present);
        sb.append(", membershipLevel=").append(user.getMembershipLevel());
        sb.append(", isStaff=").append(user.isStaff());
        sb.append(", isModerator=").append(user.isModerator());
        sb.append(", chessGroupAdmin=").append(chessGroupAdmin);
        sb.append(", chessGroupMod=").append(chessGroupMod);
        sb.append(", chessTitle=").append(user.getChessTitle());
        sb.append(", head=").append(head);
        sb.append('}');
        return sb.toString();
    }
}
