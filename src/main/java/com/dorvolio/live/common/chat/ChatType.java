/*
 * Kinds of chat, each with the prefix that begins a ChatId's text. fromPrefix needs an exact
 * whole-prefix match, so two-letter CG works, and it throws for unknown prefixes.
 */
package com.dorvolio.live.common.chat;

public enum ChatType {

    Service("R"),
    Private("C"),
    Player("G"),
    Observer("O"),
    Tournament("T"),
    TeamMatch("M"),
    Arena("A"),
    ChessGroup("CG");

    private String prefix;

    ChatType(String prefix) {
        this.prefix = prefix;
    }

    public static ChatType fromPrefix(String prefix) throws IllegalArgumentException {
        for (ChatType chatType : values())
            if (chatType.prefix.equals(prefix)) return chatType;

        throw new IllegalArgumentException("Illegal prefix: " + prefix);
    }

    public final String getPrefix() {
        return prefix;
    }
}
