package com.cydario.utils.interfaces

import com.cydario.utils.user.LevelItem
import com.cydario.utils.user.MembershipLevel
import com.cydario.utils.user.UserItem
import com.cydario.utils.user.UserRatings
import com.cydario.utils.user.UserType

/**
 * Mutable profile. It also extends AccessControlled, so the access level is read and written
 * through the same object.
 */
interface UserProfile : AccessControlled {
    /**
     * The username.
     */
    val username: String

    /**
     * Keeps the live server's session id.
     */
    fun setSessionId(sessionId: String)

    /**
     * The chess title code, or null.
     */
    val chessTitle: String?

    /**
     * The country code.
     */
    var countryCode: String

    /**
     * The avatar url or null.
     */
    val avatarUrl: String?

    /**
     * The stored avatar url, writable.
     */
    var userAvatarUrl: String

    /**
     * The membership level.
     */
    var membershipLevel: MembershipLevel

    /**
     * The user type.
     */
    val userType: UserType

    /**
     * The Level 3 data.
     */
    val lessonsLevel: LevelItem

    /**
     * The user UUID.
     */
    val userUuid: String

    /**
     * Is the user verified.
     */
    val isVerified: Boolean

    /**
     * The blitz rating.
     */
    val userBlitzRating: Int

    /**
     * The current rating. Takes a single int; setRatings below takes a whole UserRatings object
     * instead.
     */
    var rating: Int

    /**
     * The percentage needed to pass a lesson.
     */
    val lessonsPercentageToPass: Int

    /**
     * The coins amount, an int both ways.
     */
    var coins: Int

    /**
     * The setters change this profile in place. Strings must be non-null.
     */
    fun setUserToken(userToken: String)
    fun setRatings(ratings: UserRatings)

    /**
     * Takes a whole UserItem rather than single fields.
     */
    fun setUser(user: UserItem)
}
