package com.dorvolio.live.client.chat;

import com.dorvolio.live.client.ClientComponentManager;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.chat.ChatId;

/**
 * Specifies the chat functionality available at client side.
 */
public interface ChatManager extends ClientComponentManager<ChatListener> {

  /**
   * Sends chat text message to the chat room.
   * 
   * @param chatId a chat room identifier to send message.
   * @param text text of message to be sent.
   */
  void sendChatMessage(ChatId chatId, String text);

  /**
   * Enters to the chat room
   * @param chatId a chat room identifier to enter.
   */
  void enterChat(ChatId chatId);

  /**
   * Exits from the chat room
   * @param chatId a chat room identifier to exit. 
   */
  void exitChat(ChatId chatId);

 /**
  * Disables the chat room.
  * 
  * @param chatId chat room identifier
  */
  void disableChat(ChatId chatId);

  /**
   * Removes chat message.
   * @param chatId chat room identifier to remove message from
   * @param messageId message identifier to be removed
   */
  void removeChatMessage(ChatId chatId, Long messageId);

  /**
   * Removes specified user's chat messages. 
   * @param user user whose chat messages to be removed
   */
  void removeUserChatMessages(User user);

  /**
   * Removes specified user's chat messages. 
   * @param user user whose chat messages to be removed
   * @param chatId chat room identifier to remove message from 
   */
  void removeUserChatMessages(ChatId chatId, User user);

  /**
   * Makes request for information about all currently available public chats.
   */
  void requestPublicChatInfo();

  /**
   * Sends invitation to private chat
   * @param chatId chat room identifier
   * @param username user name to be invited
   */
  void inviteToPrivateChat(ChatId chatId, String username);

  /**
   * Cancels invitation to private chat
   * @param chatId chat room identifier
   * @param username user name to cancel invitation for
   */
  void cancelPrivateChatInvitation(ChatId chatId, String username);

  /**
   * Accepts invitation to private chat
   * @param chatId chat room identifier
   * @param username user name to accept invitation from
   */
  void acceptPrivateChatInvitation(ChatId chatId, String username);

  /**
   * Removes from private chat
   * @param chatId chat room identifier
   * @param username user name to remove
   */
  void removeFromPrivateChat(ChatId chatId, String username);

  /**
   * Declines invitation to the private chat
   * @param chatId chat room identifier
   * @param username user name which private chat is declined for
   */
  void declinePrivateChatInvitation(ChatId chatId, String username);

  /**
   * Enables or disables vulgar filter
   * @param chatId chat room identifier
   * @param toEnable <code>true</code> if vulgar filter should be enabled or otherwise <code>false</code>
   */
  void setVulgarFilter(ChatId chatId, Boolean toEnable);

  /**
   * Allows to get chat information by its identifier
   * @param chatId chat room identifier
   * @return chat room information
   */
  ChatRoomInfo getChatById(ChatId chatId);
}
