/*
 * Holds a chat participant's nickname, an optional user object and a moderator flag. Every
 * constructor ends in the three-argument one, which rejects a null username. Equality and hashing
 * use only the username, so two members with the same nickname but different flags or users are
 * equal.
 */
package com.dorvolio.live.client.impl;

import com.dorvolio.live.client.ChatMember;
import com.dorvolio.live.client.User;

import java.util.Objects;

public class ChatMemberImpl implements ChatMember {

    /**
     * Nickname
     */
    private String username;

    private User user;

    /**
     * Moderator or not
     */
    private Boolean head;


    public ChatMemberImpl(String username) {
        this(username, null, null);
    }

    @Override
    public String getName() {
        return username;
    }

    @Override
    public Boolean isModerator() {
        return head;
    }

    public User getUser() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatMemberImpl member = (ChatMemberImpl) o;

        return username.equals(member.username);

    }

    @Override
    public int hashCode() {
        return username.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(getName());

        // Only a true value adds the marker; null is treated like false.
        if (head != null && head) {
            sb.append("(head)");
        }

        return sb.toString();
    }

    public ChatMemberImpl(String username, User user) {
        this(username, user, null);
    }

    public ChatMemberImpl(String username, Boolean head) {
        this(username, null, head);
    }

    public ChatMemberImpl(String username, User user, Boolean head) {
        // equals and hashCode dereference username, and this check keeps it non-null.
        Objects.requireNonNull(username, "Username must not be null");

        this.username = username;
        this.user = user;
        this.head = head;
    }
}
