/*
 * Read-only view of a user. It covers profile fields, role and account flags, presence status,
 * current game, and ratings looked up per rating class.
 */
package com.dorvolio.live.client;

import com.dorvolio.live.util.GameRatingClass;

import java.util.Map;

/**
 * Representation of User object
 *
 */
public interface User {
    /**
     * Enumeration that represents possible states of the user.
     */
    public static enum Status {
        ONLINE, PLAYING, IDLE, OFFLINE, UNKNOWN;

        /**
         * Upper-cases before lookup, so "online" gives ONLINE. Null input throws
         * NullPointerException and an unknown name throws IllegalArgumentException, and both are
         * caught to give UNKNOWN.
         */
        public static Status fromString(String stateStr) {
            try {
                return Status.valueOf(stateStr.toUpperCase());
            } catch (RuntimeException e) {
                return UNKNOWN;
            }
        }
    }

    String getName2();
    Map<String, String> getAttributes();
    Integer getRating(GameRatingClass gameClass);
    Boolean isOpen();
    String getCountry();
    Status getStatus();
    Boolean isPremium();
    Long getGameId();
    Boolean isFriend();
    String getAvatarUrl();
    Long getLastSeen();
    Boolean isGuest();
    Boolean isBlocked();
    String getSessionId();
    Boolean isAdmin();
    Boolean isTrusted();
    Boolean isVerified();
    String getLocation();
    Long getGameCount();
    Boolean isVip();
    String getFullName();
}
