package com.dorvolio.live.client.user;

/**
 * A live-server user: its id, username and presence (see UserParseUtils for the wire fields).
 */
public class User {

    /**
     * Presence of a user; UNKNOWN stands for a missing or unrecognised status.
     */
    public enum UserStatus {
        ONLINE, PLAYING, IDLE, OFFLINE, UNKNOWN
    }

    private final Long id;
    private final String username;
    private final UserStatus status;
    private final Long premiumExpiry;

    public User(String username) {
        this(null, username, UserStatus.UNKNOWN, null);
    }

    public User(Long id, String username, UserStatus status, Long premiumExpiry) {
        this.id = id;
        this.username = username;
        this.status = status;
        this.premiumExpiry = premiumExpiry;
    }

    public Long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public UserStatus getStatus() {
        return status;
    }

    /**
     * When the user's premium membership ends; null for none.
     */
    public Long getPremiumExpiry() {
        return premiumExpiry;
    }

    /**
     * The usernames of the given users, in their order.
     */
    public static java.util.List<String> toUsernames(java.util.Collection<User> users) {
        java.util.List<String> usernames = new java.util.ArrayList<>(users.size());
        for (User user : users) {
            usernames.add(user.getUsername());
        }
        return usernames;
    }

    @Override
    public String toString() {
        return "User{id=" + id + ", username=" + username + ", status=" + status + "}";
    }
}
