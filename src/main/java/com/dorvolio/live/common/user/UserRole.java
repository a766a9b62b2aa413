package com.dorvolio.live.common.user;

/**
 * A role the server gives a user account, by its lower-case code.
 */
public enum UserRole {
    Staff, Admin;

    /** The role with this lower-case code, or null for an unknown one. */
    public static UserRole fromCode(String code) {
        for (UserRole role : values()) {
            if (role.name().toLowerCase(java.util.Locale.US).equals(code)) {
                return role;
            }
        }
        return null;
    }
}
