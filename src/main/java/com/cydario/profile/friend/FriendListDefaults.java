/*
 * Holds a single public int constant, VALUE, set to 0.
 */
package com.cydario.profile.friend;

public final class FriendListDefaults {
    public static final int VALUE = 0;
}
