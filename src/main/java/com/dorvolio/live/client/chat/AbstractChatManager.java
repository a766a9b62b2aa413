/*
 * Tracks which chat rooms the client has entered, in a concurrent map keyed by each room's ChatId.
 * The notifyChatEntered and notifyChatExited calls keep the map current, and getChatById reads
 * from it. The map is emptied by clearData, or on reauthentication from Disconnected.
 */
package com.dorvolio.live.client.chat;

import com.dorvolio.live.client.AbstractClientComponentManager;
import com.dorvolio.live.client.Client;
import com.dorvolio.live.client.ClientState;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.chat.ChatId;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Abstract top level implementation of {@link ChatManager}.
 */
public abstract class AbstractChatManager extends AbstractClientComponentManager<ChatListener>
    implements ChatManager {
  /**
   * A concurrent map, so notify calls and lookups can run on different threads without outside
   * locking.
   */
  private final ConcurrentMap<ChatId, ChatRoomInfo> enteredChats = new ConcurrentHashMap<ChatId, ChatRoomInfo>();

  public AbstractChatManager(Client client) {
    super(client);
  }

  @Override
  protected void notifyOnReauthentication(ClientState previousState) {
    // Only a reauthentication after Disconnected drops the entered rooms; any other previous state
    // keeps them.
    if (previousState == ClientState.Disconnected) {
      clearData();
    }
  }

  @Override
  public void clearData() {
    enteredChats.clear();
  }

  public void notifyChatEntered(ChatRoomInfo chat) {
    // If the same ChatId is entered again, put replaces the earlier room info.
    enteredChats.put(chat.getChatId(), chat);
  }

  @Override
  public ChatRoomInfo getChatById(ChatId chatId) {
    return enteredChats.get(chatId);
  }

  public void notifyChatExited(ChatId chatId) {
    enteredChats.remove(chatId);
  }

  @Override
  public void removeUserChatMessages(User user) {
    // Passes a null chat id, so the two-argument overload decides what a missing room means.
    removeUserChatMessages(null, user);
  }
}
