/*
 * Chat rooms as the client sees them: read-only accessors for a room's identity, size, flags and
 * linked owner, game, tournament or examine board, plus a RoomType enum that tags each kind of
 * room with a short string prefix.
 */
package com.dorvolio.live.client;

public interface Chat {
    String getId();

    String getTopic();

    Integer getMemberCount();

    Boolean isOpen();

    Boolean isModerated();

    Boolean isPrivate();

    RoomType getRoomType();

    User getOwner();

    Game getGame();

    Tournament getTournament();

    ExamineBoard getExamineBoard();

    String getName();

    /**
     * Reports whether chat marked as joined for client.
     *
     * @return true if joined for a chat
     */
    boolean isJoined();

    public enum RoomType {
        Public("R"),
        Private("C"),
        Player("G"),
        Observer("O"),
        Examine("E"),
        Tournament("T"),
        GroupChat("GC");

        private String prefix;

        private RoomType(String prefix) {
            this.prefix = prefix;
        }

        /**
         * Compares prefixes with equals, so the match is case-sensitive: "GC" gives GroupChat,
         * while "gc", null or any unlisted prefix throws IllegalArgumentException instead of
         * returning null.
         */
        public static RoomType parse(String prefix) throws IllegalArgumentException {
            for (RoomType type : RoomType.values()) {
                if (type.getPrefix().equals(prefix)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Illegal prefix: " + prefix);
        }

        public String getPrefix() {
            return prefix;
        }
    }
}
