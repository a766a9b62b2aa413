package com.cydario.utils.interfaces

import com.cydario.utils.user.AccessLevel

/**
 * A common interface for access logic.
 */
interface AccessControlled {
    /**
     * Is the user active Level 3 user.
     *
     * @return true if active Level 3 user, false otherwise.
     */
    val isActive: Boolean

    /**
     * The access level.
     */
    var accessLevel: AccessLevel
}
