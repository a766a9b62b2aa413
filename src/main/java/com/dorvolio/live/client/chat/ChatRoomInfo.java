package com.dorvolio.live.client.chat;

import com.dorvolio.live.client.cometd.CometDLiveChessClient;
import com.dorvolio.live.client.game.GameManager;
import com.dorvolio.live.client.game.LiveGame;
import com.dorvolio.live.client.user.AuthenticatedUser;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.ClientFeature;
import com.dorvolio.live.common.chat.ChatId;
import com.dorvolio.live.common.chat.ChatType;

import util.ToStringUtils;

import java.util.Set;

/**
 * {@code ChatRoomInfo} holds chat room information.
 */
public final class ChatRoomInfo {
  private ChatId chatId;
  private String name;

  private Boolean moderatorsOnly;
  private Integer requiredMembershipLevel;
  private Boolean moderated;
  private Boolean monitored;

  private User user;

  private LiveGame game;

  private String url;
  private Boolean vulgarFilterEnabled;

  private Boolean chessGroupAdmin;

  private Boolean chessGroupMod;

  /**
   * Constructs personal chat room for specified user.
   * @param chatId chat room identifier
   * @param name name of chat room
   * @param user user to create chat for
   * @param game game to create chat for
   */
  public ChatRoomInfo(ChatId chatId, String name, AuthenticatedUser user, LiveGame game) {
    // Passes null for moderatorsOnly, requiredMembershipLevel, moderated and monitored.
    // isMonitored() treats the null as false.
    this(chatId, name, null, null, null, null, user, game);
  }

  /**
   * Constructs chat room for specified user.
   * @param chatId chat room identifier
   * @param name name of chat room
   * @param moderatorsOnly <code>true</code> to indicate that this chat room is for moderators only
   * @param requiredMembershipLevel a membership level required to use this chat room
   * @param moderated <code>true</code> to indicate that this chat room is moderated
   * @param monitored <code>true</code> to indicate that this chat room is monitored
   * @param user user to create chat for
   * @param game game to create chat for
   */
  public ChatRoomInfo(ChatId chatId, String name, Boolean moderatorsOnly,
      Integer requiredMembershipLevel, Boolean moderated, Boolean monitored, User user, LiveGame game) {
    this.chatId = chatId;
    this.name = name;
    this.moderatorsOnly = moderatorsOnly;
    this.requiredMembershipLevel = requiredMembershipLevel;
    this.moderated = moderated;
    this.monitored = monitored;
    this.user = user;
    this.game = game;
  }

  /**
   * Gets {@code ChatId} for this chat info
   * @return a value of {@link ChatId}
   */
  public final ChatId getChatId() {
    return chatId;
  }

  /**
   *  Checks if chat is allowed.
   */
  public final boolean isChatAllowed(final CometDLiveChessClient liveChessClient) {
    // The chat is allowed only if every check below passes: GenericChatSupport is present, the id
    // is not "R0", the room is not monitored, the feature for the room's type is present, and a
    // player chat has a live game.
    Set<ClientFeature> clientFeatures = liveChessClient.getConnectionManager().getClientFeatures();
    final boolean genericChat = clientFeatures.contains(ClientFeature.GenericChatSupport);
    final boolean publicChats = clientFeatures.contains(ClientFeature.PublicChats);
    final boolean chessGroups = clientFeatures.contains(ClientFeature.ChessGroups);
    final boolean privateChats = clientFeatures.contains(ClientFeature.PrivateChats);

    final boolean genericGameSupport = clientFeatures.contains(ClientFeature.GenericGameSupport);
    final boolean multipleGames = clientFeatures.contains(ClientFeature.MultipleGames);
    final boolean gameObserve = clientFeatures.contains(ClientFeature.GameObserve);
    final boolean multipleGamesObserve = clientFeatures.contains(ClientFeature.MultipleGamesObserve);

    final boolean tournaments = clientFeatures.contains(ClientFeature.Tournaments);
    final boolean teamMatches = clientFeatures.contains(ClientFeature.TeamMatches);

    // A chat whose id text is exactly "R0" is always refused, whatever features the client has.
    if (!genericChat || "R0".equals(chatId.toString()) || isMonitored()) {
      return false;
    }
    final ChatType chatType = chatId.getType();
    // Only Service, ChessGroup and Private are checked here. Other types pass on to the checks
    // below.
    if ((chatType == ChatType.Service && !publicChats) ||
        (chatType == ChatType.ChessGroup && !chessGroups) ||
        (chatType == ChatType.Private && !privateChats)) {
      return false;
    }
    // A player chat needs a game found by the player id. Played games are looked up only with
    // GenericGameSupport or MultipleGames. Observed games are tried next only with GameObserve or
    // MultipleGamesObserve. With no GameManager the chat is refused.
    if (chatId.isPlayerChat()) {
      Long playerId = chatId.getPlayerId();
      LiveGame game = null;
      GameManager gm = liveChessClient.getComponentManager(GameManager.class);

      if (gm != null) {
        LiveGame g = (genericGameSupport || multipleGames ? gm.getPlayedGameById(playerId) : null);
        if (g != null) {
          game = g;
        } else if (gameObserve || multipleGamesObserve) {
          game = gm.getObservedGameById(playerId);
        }
      }
      if (game == null) {
        return false;
      }
    }
    // Tournament and TeamMatch rooms need their own feature. Any other type that reaches here is
    // allowed.
    return !(chatType == ChatType.Tournament && !tournaments) &&
        !(chatType == ChatType.TeamMatch && !teamMatches);
  }

  /**
   * Checks if chat room is monitored.
   *
   * @return <code>true</code> if chat is monitored
   */
  public final Boolean isMonitored() {
    // A null monitored flag counts as false, so this never returns null.
    return monitored != null && monitored;
  }

  public final void setChessGroupAdmin(Boolean chessGroupAdmin) {
    this.chessGroupAdmin = chessGroupAdmin;
  }

  public final void setChessGroupMod(Boolean chessGroupMod) {
    this.chessGroupMod = chessGroupMod;
  }

  /**
   * Identity is the chat id alone, so infos with different names or flags but the same id are
   * equal. chatId must be non-null for equals, hashCode and toString.
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    final ChatRoomInfo that = (ChatRoomInfo) obj;
    return this.chatId.equals(that.chatId);
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  public final void setVulgarFilterEnabled(Boolean vulgarFilterEnabled) {
    this.vulgarFilterEnabled = vulgarFilterEnabled;
  }

  @Override
  public final int hashCode() {
    return chatId.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    ToStringUtils.appendHeader(ChatRoomInfo.class, sb, "{id=");
    sb.append(chatId);
    sb.append(", roomType=").append(chatId.getType());
    sb.append(", name=").append(name);
    sb.append(", moderatorsOnly=").append(moderatorsOnly);
    sb.append(", requiredMembershipLevel=").append(requiredMembershipLevel);
    sb.append(", moderated=").append(moderated);
    sb.append(", monitored=").append(monitored);
    // Only the username and game id are printed, not the whole user or game.
    sb.append(", user=").append(user != null ? user.getUsername() : null);
    sb.append(", gameId=").append(game != null ? game.getGameId() : null);
    sb.append(", tournamentId=").append((Object) null);
    sb.append(", url=").append(url);
    sb.append(", vulgarFilterEnabled=").append(vulgarFilterEnabled);
    sb.append(", chessGroupAdmin=").append(chessGroupAdmin);
    sb.append(", chessGroupMod=").append(chessGroupMod);
    sb.append("}");
    return sb.toString();
  }
}
