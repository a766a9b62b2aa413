package com.dorvolio.live.client.user;

/**
 * A live-server user, known by its username.
 */
public class User {
    private final String username;

    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return "User{username=" + username + "}";
    }
}
