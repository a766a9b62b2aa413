/*
 * Models a chat room whose id is a type prefix followed by a number, and converts between ids,
 * room types and numeric ids. The factory methods build an id with buildRoomId and pass it down a
 * constructor chain that always ends in the eleven-argument constructor, which derives roomType
 * from the id, so the id must not be null. All parsing goes through splitRoomId, and parseRoomId
 * returns the number only when the prefix matches one of the requested types. Equality and hashing
 * use the chat id alone.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.Chat;
import com.dorvolio.live.client.ExamineBoard;
import com.dorvolio.live.client.Game;
import com.dorvolio.live.client.Tournament;
import com.dorvolio.live.client.User;
import com.dorvolio.live.client.UserRoleEnum;

/**
 * <code>Chat</code> implementation.
 *
 * Room ids consist of a room type prefix followed by a numeric id.
 *
 * @see RoomType
 */
public class ChatImpl implements Chat {

    /**
     * Full room id, prefix plus number; equals and hashCode use only this field, and the
     * constructor derives roomType from it.
     */
    private String chatId;
    private RoomType roomType;
    private String name;
    private String description;
    private Boolean moderatorsOnly;
    private Integer requiredMembershipLevel;
    private Boolean moderated;
    private Boolean monitored;

    private User user;
    /**
     * The four-argument constructors set only one of game, examineBoard or tournament and leave
     * the other two null; the eleven-argument one accepts all three.
     */
    private Game game;
    private ExamineBoard examineBoard;
    private Tournament tournament;

    public ChatImpl(String chatId) {
        this(chatId, null);
    }

    /**
     * Returns the number of a tournament room id, or null when the id carries any other prefix.
     */
    public static Long parseTournamentId(String chatId) {
        return parseRoomId(chatId, RoomType.Tournament);
    }

    public static String tournamentRoomId(Long tid) {
        return buildRoomId(tid, RoomType.Tournament);
    }

    public static String groupChatRoomId(Long roomId) {
        return buildRoomId(roomId, RoomType.GroupChat);
    }

    /**
     * Goes through the ExamineBoard constructor, so among the linked objects only examineBoard is
     * set.
     */
    public static ChatImpl createExamineBoardChat(ExamineBoard examineBoard, User user) {
        return new ChatImpl(
                examineRoomId(examineBoard.getId()),
                "Examine Board " + examineBoard.getId() + " Chat - ",
                user,
                examineBoard
        );
    }

    /**
     * The role picks the room: Observer gets the observer room, and any other role, null included,
     * gets the player room. Two users of the same game can therefore end up in different rooms.
     * The role's text also ends the name.
     */
    public static ChatImpl createGameChat(Game g, UserRoleEnum myRole, User user) {
        return new ChatImpl(
                playerOrObserverRoomId(g.getId(), myRole),
                "Game " + g.getId() + " Chat - " + myRole,
                user,
                g
        );
    }

    public static ChatImpl createTournamentChat(Tournament t, User user) {
        return new ChatImpl(
                tournamentRoomId(t.getId()),
                "Tournament " + t.getId() + " Chat - ",
                user,
                t
        );
    }

    //==================== static util methods are here ===================================
    public static RoomType roomTypeFromId(String id) {
        // Only the leading non-digit prefix is passed to RoomType.parse; the digits are collected
        // and then ignored.
        StringBuilder prefix = new StringBuilder();
        StringBuilder number = new StringBuilder();
        splitRoomId(id, prefix, number);
        return RoomType.parse(prefix.toString());
    }

    private static String buildRoomId(Long id, RoomType roomType) {
        // String concatenation puts the number right after the prefix with no separator, which is
        // the form splitRoomId reads back.
        return roomType.getPrefix() + id;
    }

    public static String examineRoomId(Long gameId) {
        return buildRoomId(gameId, RoomType.Examine);
    }

    /**
     * Every digit in the id goes to number, but prefix stops at the first digit, so later
     * non-digits are dropped. For a made-up id "ab12c3", prefix becomes "ab" and number becomes
     * "123". A null id throws NullPointerException at id.length().
     */
    private static void splitRoomId(String id, StringBuilder prefix, StringBuilder number) {
        boolean seenNumber = false;
        for (int i = 0; i < id.length(); ++i) {
            char c = id.charAt(i);
            if (c >= '0' && c <= '9') {
                number.append(c);
                seenNumber = true;
            } else if (!seenNumber) {
                prefix.append(c);
            }
        }
    }

    public static String playerOrObserverRoomId(Long gameId, UserRoleEnum myRole) {
        return buildRoomId(gameId, myRole == UserRoleEnum.Observer ? RoomType.Observer : RoomType.Player);
    }

    /**
     * Swaps a player room id for the observer room id of the same game, and the reverse. A null
     * id, or any other prefix, gives null. The digits are copied as collected, so a leading zero
     * is kept here but lost in parseRoomId.
     */
    public static String convertPlayerObserverId(String roomJid) {
        if (roomJid == null) return null;
        StringBuilder prefix = new StringBuilder();
        StringBuilder gameId = new StringBuilder();
        splitRoomId(roomJid, prefix, gameId);
        String prefixStr = prefix.toString();
        if (RoomType.Player.getPrefix().equals(prefixStr)) {
            return new StringBuilder().append(RoomType.Observer.getPrefix()).append(gameId).toString();
        } else if (RoomType.Observer.getPrefix().equals(prefixStr)) {
            return new StringBuilder().append(RoomType.Player.getPrefix()).append(gameId).toString();
        }
        return null;
    }

    public static boolean isGroupChatId(String roomId) {
        return parseGroupChatId(roomId) != null;
    }

    public static Long parseGroupChatId(String roomId) {
        return parseRoomId(roomId, RoomType.GroupChat);
    }

    private static Long parseRoomId(String roomId, RoomType... acceptableTypes) {
        StringBuilder prefix = new StringBuilder();
        StringBuilder number = new StringBuilder();
        splitRoomId(roomId, prefix, number);
        // A null varargs array skips the prefix check, so any prefix is accepted; every caller
        // shown passes at least one type.
        if (acceptableTypes != null) {
            boolean isOneOf = false;
            for (RoomType acceptableType : acceptableTypes) {
                if (acceptableType.getPrefix().equals(prefix.toString())) {
                    isOneOf = true;
                    break;
                }
            }
            if (!isOneOf) return null;
        }
        // The digits are parsed as a whole, so "042" gives 42. With no digits, Long.parseLong
        // receives an empty string and throws NumberFormatException; it also throws when the value
        // is too large for a long.
        return Long.parseLong(number.toString());
    }

    public static Long parseExamineRoomId(String id) {
        return parseRoomId(id, RoomType.Examine);
    }

    public static Long parsePlayerOrObserverId(String id) {
        // Accepts either game room prefix, so the result is the game id whichever side the room
        // belongs to.
        return parseRoomId(id, RoomType.Player, RoomType.Observer);
    }

    //==================== setters ===================================


    public void setExamineBoard(ExamineBoard examineBoard) {
        this.examineBoard = examineBoard;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    /**
     * roomType keeps its old value here; it changes only if setRoomType is also called.
     */
    public void setChatId(String id) {
        this.chatId = id;
    }

    public void setModerated(Boolean moderated) {
        this.moderated = moderated;
    }

    public void setModeratorsOnly(Boolean moderatorsOnly) {
        this.moderatorsOnly = moderatorsOnly;
    }

    public void setMonitored(Boolean monitored) {
        this.monitored = monitored;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequiredMembershipLevel(Integer requiredMembershipLevel) {
        this.requiredMembershipLevel = requiredMembershipLevel;
    }

    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }

    public void setTournament(Tournament tournament) {
        this.tournament = tournament;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    //======================= getters ==========================


    @Override
    public Integer getMemberCount() {
        return requiredMembershipLevel;
    }

    @Override
    public User getOwner() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatImpl chat = (ChatImpl) o;

        return chatId.equals(chat.chatId);

    }

    @Override
    public String getId() {
        return chatId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return chatId.hashCode();
    }

    @Override
    public Game getGame() {
        return game;
    }

    @Override
    public Boolean isPrivate() {
        return moderatorsOnly;
    }


    @Override
    public Boolean isModerated() {
        return moderated;
    }


    @Override
    public boolean isJoined() {
        // True only for the two game rooms, player and observer, as recorded in roomType.
        return RoomType.Player.equals(roomType) || RoomType.Observer.equals(roomType);
    }

    @Override
    public Tournament getTournament() {
        return tournament;
    }

    @Override
    public RoomType getRoomType() {
        return roomType;
    }

    @Override
    public String getTopic() {
        return description;
    }

    @Override
    public Boolean isOpen() {
        // A null monitored counts as false here, while the other Boolean getters return null as
        // stored.
        return monitored != null && monitored;
    }

    @Override
    public ExamineBoard getExamineBoard() {
        return examineBoard;
    }

    //======================================================= printing methods are here ===========================================================
    @Override
    public String toString() {
        // Strings are quoted, and linked objects are printed only as a username or id, so their
        // own toString is never called.
        final StringBuilder sb = new StringBuilder()
                .append(getClass().getSimpleName())
                .append("{")
                .append("id=").append(chatId != null ? "\"" + chatId + "\"" : null)
                .append(", roomType=").append(roomType)
                .append(", name=").append(name != null ? "\"" + name + "\"" : null)
                .append(", moderatorsOnly=").append(moderatorsOnly)
                .append(", requiredMembershipLevel=").append(requiredMembershipLevel)
                .append(", moderated=").append(moderated)
                .append(", monitored=").append(monitored)
                .append(", user=").append(user != null ? user.getUsername() : null)
                .append(", gameId=").append(game != null ? game.getId() : null)
                .append(", examineBoardId=").append(examineBoard != null ? examineBoard.getId() : null)
                .append(", tournamentId=").append(tournament != null ? tournament.getId() : null)
                .append("}");
        return sb.toString();
    }

    public ChatImpl(String id, String name) {
        this(id, name, null);
    }

    public ChatImpl(String id, String name, User user) {
        this(id, name, user, (Game) null);
    }

    public ChatImpl(String id, String name, User user, Game g) {
        // Description, flags and membership level stay null rather than false or zero.
        this(id, name, null, null, null, null, null, user, g, null, null);
    }

    public ChatImpl(String id, String name, User user, ExamineBoard eb) {
        this(id, name, null, null, null, null, null, user, null, eb, null);
    }

    public ChatImpl(String id, String name, User user, Tournament t) {
        this(id, name, null, null, null, null, null, user, null, null, t);
    }

    /**
     * Every field is set through its setter, and roomTypeFromId runs on each construction, so a
     * null id fails with NullPointerException.
     */
    public ChatImpl(String id, String name, String description, Boolean moderatorsOnly, Integer requiredMembershipLevel, Boolean moderated, Boolean monitored, User user, Game g, ExamineBoard e, Tournament t) {
        setChatId(id);
        setRoomType(roomTypeFromId(id));
        setName(name);
        setDescription(description);
        setModeratorsOnly(moderatorsOnly);
        setRequiredMembershipLevel(requiredMembershipLevel);
        setModerated(moderated);
        setMonitored(monitored);
        setUser(user);
        setGame(g);
        setExamineBoard(e);
        setTournament(t);
    }
}
