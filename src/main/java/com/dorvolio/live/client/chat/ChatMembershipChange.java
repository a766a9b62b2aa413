/*
 * Holds one chat membership change as a uid with its old and new Ml values. It is an immutable
 * value whose equality covers all three fields.
 */
package com.dorvolio.live.client.chat;

import java.util.Objects;

public final class ChatMembershipChange {
    private final String uid;
    private final Integer oldMl;
    private final Integer newMl;

    /**
     * No argument is checked, so any field may be null.
     */
    public ChatMembershipChange(String uid, Integer oldMl, Integer newMl) {
        this.uid = uid;
        this.oldMl = oldMl;
        this.newMl = newMl;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChatMembershipChange that = (ChatMembershipChange) obj;
        // Objects.equals treats two nulls as equal, so a change with a null uid equals another
        // with a null uid and the same Ml values.
        return Objects.equals(uid, that.uid) && Objects.equals(oldMl, that.oldMl) && Objects.equals(newMl, that.newMl);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(uid, oldMl, newMl);
    }

    @Override
    public final String toString() {
        return "{" +
                "uid=" + uid +
                ", oldMl=" + oldMl +
                ", newMl=" + newMl +
                '}';
    }
}
