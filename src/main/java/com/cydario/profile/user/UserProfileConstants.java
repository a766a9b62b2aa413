/*
 * Defines one shared int constant, UNSET, equal to zero.
 */
package com.cydario.profile.user;

public final class UserProfileConstants {
    public static final int UNSET = 0;
}
