/*
 * Wraps UserApi so callers work with plain suspend calls; each method forwards to one endpoint,
 * and only getCurrentUser reads the stored profile to pick the user id.
 */
package com.cydario.api.v1

import com.cydario.api.model.UserRelationsItem
import com.cydario.utils.interfaces.UserProfile
import com.cydario.utils.user.UserItem
import com.cydario.utils.user.UserRatings
import com.cydario.utils.user.UserSearchResultItem

class UserService(
    private val api: UserApi,
    private val userDataStorage: UserProfile
) {

    suspend fun getSession(): String {
        return api.getSession()
    }

    suspend fun getUser(userId: String): UserItem {
        return api.getUser(userId)
    }

    /**
     * Reads userUuid from the profile on each call, so the request uses whatever id the profile
     * holds at that moment.
     */
    suspend fun getCurrentUser(): UserItem {
        return api.getUser(userDataStorage.userUuid)
    }

    suspend fun getUserRatings(userId: String): UserRatings {
        return api.getUserRatings(userId)
    }

    suspend fun getUserRelations(userId: String): UserRelationsItem {
        return api.getUserRelations(userId)
    }

    suspend fun searchUsers(username: String): UserSearchResultItem {
        return api.searchUsers(username)
    }

    suspend fun updateLastOnlineTime() {
        api.updateLastOnlineTime()
    }
}
