/*
 * Fetches a page of the current user's finished games, twenty per page, with no category filter.
 * The username is read from UserProfile on every call.
 */
package com.cydario.mygames.data

import com.cydario.api.model.FinishedGamesItem
import com.cydario.utils.interfaces.UserProfile

class FinishedGamesRepository(
    private val api: FinishedGamesApi,
    private val userDataStorage: UserProfile,
) {

    suspend fun getFinishedGamesPage(page: Int): FinishedGamesItem {
        return api.getFinishedGames(
            user = userDataStorage.username,
            page = page,
            limit = 20,
            type = null,
        )
    }
}
