/*
 * Declares one query that reports whether the user has premium status.
 */
package com.cydario.utils.interfaces

interface UserPremiumStatusProvider {

    fun isPremiumUser(): Boolean
}
