/*
 * Identifies a chat by its ChatType and a numeric player id, written as the type's prefix followed
 * by the id, such as G42. The constructor builds that text, while parse splits a given string at
 * its first digit and keeps the string as given. Equality and hashing rest on type and id alone,
 * so both routes agree for the same chat.
 */
package com.dorvolio.live.common.chat;

import java.util.concurrent.atomic.AtomicLong;

import static com.dorvolio.live.tools.Assert.assertNotNull;

/**
 * [ChatType prefix][PlayerId]
 */
public final class ChatId {

    private static AtomicLong idGen = new AtomicLong();

    static {
        idGen.set(0);
    }

    private final ChatType type;
    private final Long playerId;
    private final String text;
    private final int textHash;

    public ChatId(ChatType type, Long playerId) {
        this(type, playerId, type.getPrefix() + playerId.toString());
    }

    private ChatId(ChatType type, Long playerId, String text) {
        assertNotNull(type);
        assertNotNull(playerId);
        assertNotNull(text);

        this.type = type;
        this.playerId = playerId;
        this.text = text;
        // Hashed from the rebuilt prefix-plus-id form rather than from text, so a parsed "G007"
        // hashes like new ChatId(Player, 7L), keeping hashCode consistent with equals.
        this.textHash = (type.getPrefix() + playerId.toString()).hashCode();
    }

    /**
     * Returns null on any failure: empty input, no digit, an unknown prefix, or an unparsable
     * number. For "CG123" the first digit is at index 2, so the prefix is "CG" and 123 is parsed
     * from index 2 onward.
     */
    public static ChatId parse(String chatId) {
        try {
            int pos = chatId.length();
            ChatType type = null;

            for (int i = 0; i < chatId.length(); i++) {
                char c = chatId.charAt(i);
                if (c >= '0' && c <= '9') {
                    type = ChatType.fromPrefix(chatId.substring(0, i));
                    pos = i + 1;
                    break;
                }
            }
            pos--;

            long id = Long.parseLong(chatId.substring(pos));
            return new ChatId(type, id, chatId);
        } catch (Exception e) {
            return null;
        } // illegal format
    }

    public final ChatType getType() {
        return type;
    }

    public final boolean isPlayerChat() {
        return type == ChatType.Player || type == ChatType.Observer;
    }

    public final Long getPlayerId() {
        if (isPlayerChat()) {
            return playerId;
        } else return null;
    }

    @Override
    public final String toString() {
        return text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ChatId chatId = (ChatId) o;

        return playerId.equals(chatId.playerId) && type == chatId.type;
    }

    @Override
    public final int hashCode() {
        return textHash;
    }
}
