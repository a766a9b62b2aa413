package com.cydario.utils.interfaces;

import com.cydario.utils.user.AccessLevel;

import org.jetbrains.annotations.NotNull;

/**
 * A common interface for access logic.
 */
public interface AccessControlled {

    /**
     * Is the user active Level 3 user.
     *
     * @return true if active Level 3 user, false otherwise.
     */
    boolean isActive3();

    /**
     * Gets the access level.
     *
     * @return the access level.
     */
    @NotNull
    AccessLevel getAccessLevel();

    /**
     * Sets the access level.
     *
     * @param accessLevel the access level.
     */
    void setAccessLevel(@NotNull AccessLevel accessLevel);
}
