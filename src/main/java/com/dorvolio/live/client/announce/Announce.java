package com.dorvolio.live.client.announce;

import com.dorvolio.live.client.user.User;
import com.dorvolio.live.common.announce.AnnounceType;

/**
 * An announcement received from the server, with final fields. The type is null when the type
 * string was missing or matched no AnnounceType. The sender is its author.
 */
public final class Announce {
    private final AnnounceType type;
    private final User from;
    private final String txt;
    private final String codeMessage;
    private final Object object;

    public Announce(AnnounceType type, User from, String txt, String codeMessage, Object object) {
        this.type = type;
        this.from = from;
        this.txt = txt;
        this.codeMessage = codeMessage;
        this.object = object;
    }

    public final User getAuthor() {
        return from;
    }

    public final Object getObject() {
        return object;
    }

    /**
     * Gets the announce codemessage
     * @return the codemessage
     */
    public final String getCodeMessage() {
        return codeMessage;
    }

    /**
     * Gets the announce message text
     * @return the message
     */
    public final String getTxt() {
        return txt;
    }

    /**
     * Gets the announce type
     * @return the {@link AnnounceType}
     */
    public final AnnounceType getType() {
        return type;
    }

    @Override
    public final String toString() {
        return "{type=" + type +
                ", from=" + from +
                ", txt='" + txt + '\'' +
                ", codeMessage=" + codeMessage +
                ", object=" + object + '}';
    }
}
