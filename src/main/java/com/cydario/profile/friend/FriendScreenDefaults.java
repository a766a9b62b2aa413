/*
 * Holds two public int constants, VALUE_A and VALUE_B, both 0.
 */
package com.cydario.profile.friend;

public final class FriendScreenDefaults {
    public static final int VALUE_A = 0;
    public static final int VALUE_B = 0;
}
