/*
 * Receives chat callbacks from the dorvolio client and only logs a few of them under one tag. It
 * dispatches nothing and keeps no state. Most callbacks return Unit and do nothing, so chat
 * traffic has no effect here beyond log lines.
 */
package com.cydario.live.client

import com.dorvolio.live.client.chat.ChatListener
import com.dorvolio.live.client.chat.ChatMembershipChange
import com.dorvolio.live.client.chat.ChatMemberInfo
import com.dorvolio.live.client.chat.ChatMessage
import com.dorvolio.live.client.chat.ChatProductUpgrade
import com.dorvolio.live.client.chat.ChatRoomInfo
import com.dorvolio.live.client.chat.ChatTransfer
import com.dorvolio.live.client.user.User
import com.dorvolio.live.common.ErrorCode
import com.cydario.logging.Log2

internal class LccChatListener : ChatListener {

    /**
     * Errors go to the error log, while every other callback that logs uses info.
     */
    override fun onChatError(codeMessage: ErrorCode) {
        Log2.error(TAG, "Chat message failed: $codeMessage")
    }

    override fun onChatMessageReceived(
        chat: ChatRoomInfo,
        message: ChatMessage
    ) {
        Log2.info(TAG, "onChatUpdated: chatId=${chat.chatId}, message=$message")
    }

    /**
     * Only the number of loaded messages is logged, not their contents.
     */
    override fun onChatMessagesLoaded(
        chat: ChatRoomInfo,
        messages: List<Any?>
    ) {
        Log2.info(
            TAG,
            "onMessageHistoryReceived: chat=${chat.chatId}, size=${messages.size}"
        )
    }

    /**
     * Ignored; the annotation mirrors the Java deprecation of the overridden method.
     */
    @Deprecated("Deprecated in Java")
    override fun onChatMessagesBatch(
        chat: ChatRoomInfo,
        members: List<Any?>
    ) = Unit

    /**
     * Logs the whole chat object and the remover's username together with the removed message id.
     */
    override fun onChatMessageRemoved(
        chat: ChatRoomInfo,
        by: User,
        messageId: Long
    ) {
        Log2.info(
            TAG,
            "onMessageRemoved: chat=$chat, by=${by.username}, messageId=$messageId"
        )
    }

    /**
     * The member is named through getUsername() here, while the User arguments elsewhere use
     * username.
     */
    override fun onChatMemberUpdated(chat: ChatRoomInfo, member: ChatMemberInfo) {
        Log2.info(TAG, "onChatDisabled: chat=$chat, member=${member.getUsername()}")
    }

    @Deprecated("Deprecated in Java")
    override fun onChatMemberUpdatedLegacy(chat: ChatRoomInfo, chatMember: ChatMemberInfo) {
        Log2.info(TAG, "onChatEntered: chat=$chat")
    }

    /**
     * From here down, invitations, private chat updates, user messages, entry, exit, removal,
     * membership, transfers, upgrades and moves are accepted and dropped. The one exception is the
     * legacy change callback below, which logs.
     */
    override fun onUserChatInvited(chat: ChatRoomInfo, by: User) = Unit

    override fun onPrivateChatUpdated(
        chat: ChatRoomInfo,
        by: User,
        invited: User,
        members: MutableList<Any?>,
        headMember: ChatMemberInfo
    ) = Unit

    override fun onUserChatMessage(
        chat: ChatRoomInfo,
        user: User,
        s: String
    ) = Unit

    override fun onUserExitedChat(chat: ChatRoomInfo, user: User) = Unit

    override fun onUserEnteredChat(chat: ChatRoomInfo, by: User) = Unit

    override fun onUserChatRemoved(chat: ChatRoomInfo, by: User) = Unit

    @Deprecated("Deprecated in Java")
    override fun onChatMemberChangedLegacy(chat: ChatRoomInfo, member: ChatMemberInfo) {
        Log2.info(TAG, "onChatExited: chat=${chat.chatId}")
    }

    override fun onMembershipChange(membership: ChatMembershipChange) = Unit

    override fun onChatMembershipChanged(
        chat: ChatRoomInfo,
        membership: ChatMembershipChange
    ) = Unit

    override fun onChatTransfer(donation: ChatTransfer) = Unit

    override fun onProductUpgrade(giftInfo: ChatProductUpgrade) = Unit

    override fun onChatProductUpgrade(
        chat: ChatRoomInfo,
        giftInfo: ChatProductUpgrade
    ) = Unit

    override fun onChatUserMoved(chat: ChatRoomInfo, user: User, user1: User) = Unit

    /**
     * Loaded chat info maps are ignored as well.
     */
    override fun onChatsInfoLoaded(info: Map<Any?, Any?>) = Unit

    private companion object {
        private const val TAG = "LccChatListener"
    }
}
