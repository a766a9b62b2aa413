/*
 * Holds a single shared integer constant, ZERO, equal to 0.
 */
package com.cydario.profile.friend;

public final class FriendsConstants {
    public static final int ZERO = 0;
}
