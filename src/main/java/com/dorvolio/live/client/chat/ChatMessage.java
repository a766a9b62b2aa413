package com.dorvolio.live.client.chat;

import com.dorvolio.live.client.connection.cometd.ClientTransportTypeArea;
import com.dorvolio.live.client.user.User;
import com.dorvolio.live.util.DateTimeUtils;

import util.ToStringUtils;

import java.util.Date;
import java.util.Map;

/**
 * ChatMessage holds single chat message information.
 */
public final class ChatMessage {
  private Long messageId;
  private Date dateTime;
  private User author;
  private String message;
  private boolean vulgar;
  private boolean chessGroupAdmin;
  private boolean chessGroupMod;

  private Map<Long, Long> seenByUser;
  private Map<Long, Long> deliveredTo;
  private Map<Long, Long> readBy;
  private Map<Long, Long> flaggedBy;
  private Map<ClientTransportTypeArea, Map<Long, Long>> transportCounts;

  /**
   * Constructs new instance of ChatMessage. 
   * @param messageId message identifier
   * @param dateTime date and time of message sent
   * @param author author of message
   * @param message message content
   * @param vulgar <code>true</code> if message is considered to be vulgar or otherwise <code>false</code>
   * @param chessGroupAdmin indicate if user is ChessGroup admin
   * @param chessGroupMod indicate if user is ChessGroup moderator
   * @param seenByUser map of identifiers of user who have seen this message
   * @param deliveredTo map of identifiers and transport that message is delivered to
   * @param readBy map of identifiers and transport that message is read by
   * @param flaggedBy map of identifiers and transport that message is flagged by
   * @param transportCounts per-transport message counts
   */
  public ChatMessage(Long messageId, Date dateTime, User author, String message, boolean vulgar, boolean chessGroupAdmin, boolean chessGroupMod,
      Map<Long, Long> seenByUser, Map<Long, Long> deliveredTo, Map<Long, Long> readBy,
      Map<Long, Long> flaggedBy, Map<ClientTransportTypeArea, Map<Long, Long>> transportCounts) {
    // The message id is required because equals and hashCode depend on it. Every other argument
    // may be null.
    if (messageId == null) {
      throw new NullPointerException("Message ID is null");
    }
    this.messageId = messageId;
    this.dateTime = dateTime;
    this.author = author;
    this.message = message;
    this.vulgar = vulgar;
    this.chessGroupAdmin = chessGroupAdmin;
    this.chessGroupMod = chessGroupMod;
    // The maps are kept as the given references. Later changes made by the caller show through
    // this message.
    this.seenByUser = seenByUser;
    this.deliveredTo = deliveredTo;
    this.readBy = readBy;
    this.flaggedBy = flaggedBy;
    this.transportCounts = transportCounts;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    final ChatMessage that = (ChatMessage) obj;
    // Equality is by message id only. Text, author, flags and the tracking maps are ignored, so an
    // edited copy still equals the original.
    return this.messageId.equals(that.messageId);
  }

  @Override
  public final int hashCode() {
    return messageId.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    ToStringUtils.appendHeader(ChatMessage.class, sb, "{id=");
    sb.append(messageId);
    // A null dateTime prints as null instead of being formatted.
    sb.append(", dateTime=").append(dateTime != null ? DateTimeUtils.format(DateTimeUtils.dateTimePattern, dateTime) : null);
    // Prints "author=null" when there is no author, otherwise "author.username=" followed by the
    // name.
    sb.append(", author").append(author != null ? ".username=" + author.getUsername() : "=null");
    // The tracking maps and transportCounts are left out of the output.
    sb.append(", message=").append(message);
    sb.append(", vulgar=").append(vulgar);
    sb.append(", chessGroupAdmin=").append(chessGroupAdmin);
    sb.append(", chessGroupMod=").append(chessGroupMod);
    sb.append("}");
    return sb.toString();
  }
}
